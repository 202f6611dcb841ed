/*
 * Runs MinecraftDownloader against a local HTTP server that answers from an in-memory map of path
 * to bytes and counts each request. The static setup points the downloader's system properties at
 * that server before the downloader class is first used, and each test starts from an empty
 * install folder. The tests check a full install, that a second run sends no requests, that a run
 * that failed part way is finished on the next run, and that a file whose hash never matches is
 * retried and then not kept.
 */
package com.quaveno.download;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class MinecraftDownloaderTest {
    
    static final byte[] CLIENT = "client".getBytes(StandardCharsets.UTF_8);
    static final byte[] LIBRARY = "lib".getBytes(StandardCharsets.UTF_8);
    static final byte[] ASSET = "asset".getBytes(StandardCharsets.UTF_8);
    /**
     * Keyed by URL path; a missing key answers 404, so removing an entry makes that download fail.
     */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Counts 404s as well, so an unchanged count means a run made no request at all.
     */
    static final AtomicInteger requests = new AtomicInteger();
    static HttpServer server;
    static String base;
    static byte[] natives;
    
    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body; otherwise the exact body length is
            // declared before the bytes are written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Read by MinecraftDownloader when it loads, which is after this
        System.setProperty("quaveno.manifestUrl", base + "/manifest.json");
        System.setProperty("quaveno.resourcesUrl", base);
        
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // A zip with one entry, libnative.so containing native, which serves as the natives jar;
        // the install is expected to unpack it into the natives folder.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("libnative.so"));
            out.write("native".getBytes(StandardCharsets.UTF_8));
        }
        natives = zip.toByteArray();
        // Two versions are listed, so the downloader must pick 1.21.1 by id; old.json has no
        // route, so picking 1.21 would fail.
        files.put("/manifest.json", ("{\"versions\": [{\"id\": \"1.21\", \"url\": \"" + base + "/old.json\"}, "
            + "{\"id\": \"1.21.1\", \"url\": \"" + base + "/version.json\"}]}").getBytes(StandardCharsets.UTF_8));
        files.put("/client.jar", CLIENT);
        files.put("/lib.jar", LIBRARY);
        files.put("/natives.jar", natives);
        // Size 5 matches the five bytes of ASSET.
        files.put("/index.json", ("{\"objects\": {\"lang/en_us.json\": {\"hash\": \"" + sha1(ASSET) + "\", \"size\": 5}}}")
            .getBytes(StandardCharsets.UTF_8));
        // An object is served under the first two hex digits of its SHA-1 and then the full hash,
        // the same layout the test expects under assets/objects.
        files.put("/" + sha1(ASSET).substring(0, 2) + "/" + sha1(ASSET), ASSET);
    }
    
    @AfterAll
    static void stopServer() {
        server.stop(0);
    }
    
    @BeforeEach
    void cleanInstall() throws Exception {
        Path basePath = MinecraftDownloader.getBasePath();
        if (Files.exists(basePath)) {
            try (Stream<Path> paths = Files.walk(basePath)) {
                // Sorting in reverse puts children before their folders, so each folder is already
                // empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
    
    /**
     * The version JSON: the client, a library, a linux natives jar, and a library for osx only,
     * whose url does not answer
     */
    static void serveVersion(String clientSha1) throws Exception {
        // The client's hash is a parameter so a test can serve one that never matches; sizes
        // follow the bytes (6 for client, 3 for lib), and mac.jar has no route, so the test
        // expects the osx-only library to be skipped.
        files.put("/version.json", ("""
            {"mainClass": "Game", "assetIndex": {"id": "17", "url": "%1$s/index.json"},
             "downloads": {"client": {"url": "%1$s/client.jar", "size": 6, "sha1": "%2$s"}},
             "libraries": [
               {"name": "a:lib:1", "downloads": {"artifact": {"url": "%1$s/lib.jar", "path": "a/lib.jar", "size": 3, "sha1": "%3$s"}}},
               {"name": "a:nat:1", "rules": [{"action": "allow", "os": {"name": "linux"}}],
                "downloads": {"classifiers": {"natives-linux": {"url": "%1$s/natives.jar", "path": "a/nat.jar", "sha1": "%4$s"}}}},
               {"name": "a:mac:1", "rules": [{"action": "allow", "os": {"name": "osx"}}],
                "downloads": {"artifact": {"url": "%1$s/mac.jar", "path": "a/mac.jar", "size": 1, "sha1": "00"}}}
             ]}""").formatted(base, clientSha1, sha1(LIBRARY), sha1(natives)).getBytes(StandardCharsets.UTF_8));
    }
    
    static String sha1(byte[] data) throws Exception {
        // Lowercase hex, the same form as the hash fields in the JSON served here.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
    }
    
    @Test
    void downloadsEverythingOnceAndSkipsTheNextTime() throws Exception {
        serveVersion(sha1(CLIENT));
        MinecraftDownloader.ensureMinecraftDownloaded();
        
        Path version = MinecraftDownloader.getVersionsPath().resolve("1.21.1");
        assertArrayEquals(CLIENT, Files.readAllBytes(version.resolve("client.jar")));
        // The expected text has no space after the colon, while the served JSON does, so the
        // stored file must be written from the parsed JSON rather than copied.
        assertTrue(Files.readString(version.resolve("1.21.1.json")).contains("\"mainClass\":\"Game\""));
        assertArrayEquals(LIBRARY, Files.readAllBytes(MinecraftDownloader.getLibrariesPath().resolve("a/lib.jar")));
        assertArrayEquals(natives, Files.readAllBytes(MinecraftDownloader.getLibrariesPath().resolve("a/nat.jar")));
        assertFalse(Files.exists(MinecraftDownloader.getLibrariesPath().resolve("a/mac.jar")));
        assertEquals("native", Files.readString(MinecraftDownloader.getNativesPath().resolve("libnative.so")));
        assertArrayEquals(ASSET, Files.readAllBytes(MinecraftDownloader.getAssetsPath()
            .resolve("objects").resolve(sha1(ASSET).substring(0, 2)).resolve(sha1(ASSET))));
        // The index is stored under its assetIndex id, 17, not under the URL's file name
        // index.json.
        assertTrue(Files.readString(MinecraftDownloader.getAssetsPath().resolve("indexes/17.json")).contains("lang/en_us.json"));
        
        int before = requests.get();
        // With everything already in place, this run is expected to send no request, not even for
        // the manifest.
        MinecraftDownloader.ensureMinecraftDownloaded();
        assertEquals(before, requests.get());
    }
    
    @Test
    void installThatFailedAfterTheClientIsFinishedOnTheNextRun() throws Exception {
        serveVersion(sha1(CLIENT));
        // Without the index, the asset index download gets a 404 and the run throws; once it is
        // restored, the next run is expected to finish the install, natives included.
        byte[] index = files.remove("/index.json");
        assertThrows(Exception.class, MinecraftDownloader::ensureMinecraftDownloaded);
        files.put("/index.json", index);
        
        MinecraftDownloader.ensureMinecraftDownloaded();
        assertEquals("native", Files.readString(MinecraftDownloader.getNativesPath().resolve("libnative.so")));
    }
    
    @Test
    void hashThatNeverMatchesFailsAfterTheRetries() throws Exception {
        // The client bytes never match this hash, so each of the three attempts fails the check,
        // and the message names that count.
        serveVersion("0000000000000000000000000000000000000000");
        Exception e = assertThrows(Exception.class, MinecraftDownloader::ensureMinecraftDownloaded);
        assertEquals("Failed to download client.jar after 3 attempts", e.getMessage());
        // No client.jar may remain after the failed attempts.
        assertFalse(Files.exists(MinecraftDownloader.getVersionsPath().resolve("1.21.1/client.jar")));
    }
}
