// Stand-in for the game's download servers (version manifest, version JSON, client jar,
// libraries, asset index and asset objects); the real servers can't be reached here.
// Run as: java stubs/DownloadServer.java <folder>. The folder holds client.jar, libraries/*.jar,
// natives/*.jar and assets/*; every answer is built from those files when the server starts.
// It listens on 127.0.0.1 on a free port, which it writes to <folder>/port once it answers.

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public class DownloadServer {

    /** The game stand-in's main class, named in the version JSON */
    static final String MAIN_CLASS = "GameStandIn";

    static final Map<String, byte[]> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        List<String> libraries = new ArrayList<>();
        for (File jar : listFiles(dir.resolve("libraries"))) {
            libraries.add("{\"name\": \"stub:" + name(jar) + ":1.0\", \"downloads\": {\"artifact\": "
                + download(base, "libraries/" + jar.getName(), jar) + "}}");
        }
        for (File jar : listFiles(dir.resolve("natives"))) {
            libraries.add("{\"name\": \"stub:" + name(jar) + ":1.0\", \"downloads\": {\"classifiers\": {\"natives-linux\": "
                + download(base, "natives/" + jar.getName(), jar) + "}}, "
                + "\"rules\": [{\"action\": \"allow\", \"os\": {\"name\": \"linux\"}}]}");
        }
        List<String> objects = new ArrayList<>();
        for (File asset : listFiles(dir.resolve("assets"))) {
            byte[] data = Files.readAllBytes(asset.toPath());
            String hash = sha1(data);
            routes.put("/" + hash.substring(0, 2) + "/" + hash, data);
            objects.add("\"" + asset.getName() + "\": {\"hash\": \"" + hash + "\", \"size\": " + data.length + "}");
        }
        serve("/assets/index.json", "{\"objects\": {" + String.join(", ", objects) + "}}");
        serve("/1.21.1.json", "{\"id\": \"1.21.1\", \"mainClass\": \"" + MAIN_CLASS + "\", "
            + "\"downloads\": {\"client\": " + download(base, "client.jar", dir.resolve("client.jar").toFile()) + "}, "
            + "\"libraries\": [" + String.join(", ", libraries) + "], "
            + "\"assetIndex\": {\"id\": \"stub\", \"url\": \"" + base + "/assets/index.json\"}}");
        serve("/manifest.json", "{\"versions\": [{\"id\": \"1.21.1\", \"type\": \"release\", \"url\": \"" + base + "/1.21.1.json\"}]}");

        server.createContext("/", exchange -> {
            byte[] body = routes.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        Files.writeString(dir.resolve("port"), String.valueOf(server.getAddress().getPort()));
        System.out.println("Download server stand-in on " + base);
    }

    /** Serves the file at /<path> and gives its download entry: url, path, size and sha1 */
    static String download(String base, String path, File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        routes.put("/" + path, data);
        return "{\"url\": \"" + base + "/" + path + "\", \"path\": \"stub/" + path + "\", \"size\": "
            + data.length + ", \"sha1\": \"" + sha1(data) + "\"}";
    }

    static void serve(String path, String json) {
        routes.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    static File[] listFiles(Path folder) {
        File[] files = folder.toFile().listFiles();
        return files == null ? new File[0] : files;
    }

    static String name(File jar) {
        return jar.getName().replace(".jar", "");
    }

    static String sha1(byte[] data) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
    }
}
