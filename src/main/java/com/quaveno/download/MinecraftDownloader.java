/*
 * Installs game version 1.21.1 under a per-OS base directory by fetching a version manifest, then
 * the version JSON it points to, and from that JSON the client jar, the libraries, the asset
 * objects and native archives. ensureMinecraftDownloaded drives the steps in a fixed order. The
 * download and verify steps all go through downloadFile, which checks each file's SHA-1, retries
 * and backs off. The static BASE_PATH, set once when the class loads, roots every path the getters
 * return. Writing the version JSON last is what later calls take as proof that the install
 * finished.
 */
package com.quaveno.download;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaveno.utils.FileUtils;
import com.quaveno.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

/**
 * Automatically downloads Minecraft client and all dependencies
 */
public class MinecraftDownloader {
    
    /**
     * Entry point for discovering the version JSON URL. The other constants are base URLs, and
     * only RESOURCES_URL is used in this class. The system properties quaveno.manifestUrl and
     * quaveno.resourcesUrl override the first two.
     */
    private static final String LAUNCHER_MANIFEST_URL = System.getProperty("quaveno.manifestUrl", "https://launchermeta.mojang.com/mc/game/version_manifest_v2.json");
    private static final String RESOURCES_URL = System.getProperty("quaveno.resourcesUrl", "https://resources.download.minecraft.net");
    private static final String LIBRARIES_URL = "https://libraries.minecraft.net";
    private static final String LAUNCHER_CONTENT_URL = "https://launcher.mojang.com/v1/objects";
    
    /**
     * Assigned only in the static block below, so it reflects the OS of the running JVM and stays
     * fixed for the process lifetime.
     */
    private static Path BASE_PATH;
    
    static {
        // The branch order matters: an os.name that contains both "mac" and "win" resolves to the
        // mac path, because that test runs first.
        String osName = System.getProperty("os.name").toLowerCase();
        String homeDir = System.getProperty("user.home");
        
        if (osName.contains("mac")) {
            // Unlike the other two branches, this path does not depend on user.home, so every
            // account on the machine shares one install.
            BASE_PATH = Paths.get("/Users/Shared/CustomLauncher/1.21.1/minecraft");
        } else if (osName.contains("win")) {
            BASE_PATH = Paths.get(homeDir, "AppData", "Roaming", "CustomLauncher", "1.21.1", "minecraft");
        } else {
            BASE_PATH = Paths.get(homeDir, ".CustomLauncher", "1.21.1", "minecraft");
        }
    }
    
    /**
     * Each getter below resolves a subdirectory against BASE_PATH on every call rather than
     * caching it, so all of them follow the one static value.
     */
    public static Path getBasePath() {
        return BASE_PATH;
    }
    
    public static Path getVersionsPath() {
        return BASE_PATH.resolve("versions");
    }
    
    public static Path getLibrariesPath() {
        return BASE_PATH.resolve("libraries");
    }
    
    public static Path getAssetsPath() {
        return BASE_PATH.resolve("assets");
    }
    
    public static Path getNativesPath() {
        return BASE_PATH.resolve("natives");
    }
    
    /**
     * Ensures Minecraft 1.21.1 is fully downloaded and ready
     */
    public static void ensureMinecraftDownloaded() throws Exception {
        Logger.info("Checking Minecraft installation...");
        
        // Create directories
        Files.createDirectories(getVersionsPath());
        // createDirectories does nothing for directories that already exist, so repeated calls are
        // harmless.
        Files.createDirectories(getLibrariesPath());
        Files.createDirectories(getAssetsPath());
        Files.createDirectories(getNativesPath());
        
        // Check if already downloaded
        Path versionPath = getVersionsPath().resolve("1.21.1");
        Path clientJar = versionPath.resolve("client.jar");
        Path versionJsonPath = versionPath.resolve("1.21.1.json");
        
        // The version JSON is written last, so client.jar and it together mark the install as
        // complete. Libraries, assets and natives are not checked on this path.
        if (Files.exists(clientJar) && Files.exists(versionJsonPath)) {
            Logger.info("Minecraft 1.21.1 is already downloaded");
            return;
        }
        
        Logger.info("Downloading Minecraft 1.21.1...");
        
        // Step 1: Get version manifest
        JsonObject manifest = getVersionManifest();
        
        // Step 2: Find 1.21.1 in manifest
        JsonObject version1_21_1 = findVersion(manifest, "1.21.1");
        // findVersion returns null when no manifest entry has id "1.21.1", and stopping here keeps
        // the later steps from reading a missing url.
        if (version1_21_1 == null) {
            throw new RuntimeException("Minecraft 1.21.1 not found in version manifest");
        }
        
        // Step 3: Download version JSON
        String versionUrl = version1_21_1.get("url").getAsString();
        
        // Needed before downloadClientJar writes client.jar into this folder.
        Files.createDirectories(versionPath);
        JsonObject versionJson = downloadJson(versionUrl);
        
        Logger.info("Downloaded version metadata");
        
        // Step 4: Download client JAR
        downloadClientJar(versionJson, clientJar);
        
        // Step 5: Download libraries
        downloadLibraries(versionJson);
        
        // Step 6: Download assets
        downloadAssets(versionJson);
        
        // Step 7: Extract natives
        extractNatives(versionJson);
        // Because this runs only after every earlier step returns without throwing, a failure
        // partway leaves no JSON file behind. The next call then repeats the whole flow, and the
        // existence and hash checks skip files that are already in place.
        Files.writeString(versionJsonPath, versionJson.toString());
        
        Logger.info("Minecraft installation complete!");
    }
    
    /**
     * Download Minecraft client.jar
     */
    private static void downloadClientJar(JsonObject versionJson, Path targetPath) throws Exception {
        // Reads downloads.client from the version JSON; a missing key would end in a
        // NullPointerException here or on the next line.
        JsonObject downloads = versionJson.getAsJsonObject("downloads");
        JsonObject client = downloads.getAsJsonObject("client");
        
        String url = client.get("url").getAsString();
        long expectedSize = client.get("size").getAsLong();
        String sha1 = client.get("sha1").getAsString();
        
        // Check if the file already exists AND if it's valid
        if (Files.exists(targetPath)) {
            long actualSize = Files.size(targetPath);
            // Size is checked before hashing because it costs far less. A size mismatch deletes
            // the file at once; a matching size with a wrong hash falls through, and downloadFile
            // then finds the mismatch and deletes it.
            if (actualSize == expectedSize) {
                // File is complete, check SHA1
                String actualHash = calculateSHA1(targetPath);
                if (actualHash.equalsIgnoreCase(sha1)) {
                    // Dividing by 1048576.0 (1024 * 1024) keeps the fraction, so a 26214400-byte
                    // jar logs as 25.0 MB.
                    Logger.info("client.jar already exists and is valid (" + (actualSize / 1048576.0) + " MB)");
                    return;
                }
            } else {
                // File is incomplete, delete and re-download
                Logger.warn("client.jar exists but is incomplete (" + (actualSize / 1048576.0) + "/" + (expectedSize / 1048576.0) + " MB), re-downloading...");
                Files.delete(targetPath);
            }
        }
        
        Logger.info("Downloading client.jar (" + (expectedSize / 1048576.0) + " MB)...");
        // Passing the expected SHA-1 makes downloadFile verify the result and retry up to three
        // times.
        downloadFile(url, targetPath, sha1);
        Logger.info("client.jar downloaded successfully");
    }
    
    /**
     * Download all libraries
     */
    private static void downloadLibraries(JsonObject versionJson) throws Exception {
        // Walked twice: here to fetch files and again in extractNatives to unpack them, so both
        // passes must agree on the same native key.
        JsonArray libraries = versionJson.getAsJsonArray("libraries");
        String osType = getOSType();
        
        Logger.info("Downloading libraries...");
        
        for (JsonElement libElement : libraries) {
            JsonObject lib = libElement.getAsJsonObject();
            
            // Check if library applies to this OS
            if (lib.has("rules")) {
                JsonArray rules = lib.getAsJsonArray("rules");
                // Libraries without a rules array are always processed; only those with rules go
                // through isLibraryApplicable.
                if (!isLibraryApplicable(rules, osType)) {
                    continue;
                }
            }
            
            String name = lib.get("name").getAsString();
            JsonObject downloads = lib.getAsJsonObject("downloads");
            
            // Download artifact
            if (downloads.has("artifact")) {
                JsonObject artifact = downloads.getAsJsonObject("artifact");
                String url = artifact.get("url").getAsString();
                String path = artifact.get("path").getAsString();
                long size = artifact.get("size").getAsLong();
                String sha1 = artifact.get("sha1").getAsString();
                
                // The artifact path is relative, so it lands under libraries/ with its own nested
                // folders, whose parent is created on the next line.
                Path libPath = getLibrariesPath().resolve(path);
                Files.createDirectories(libPath.getParent());
                
                // An existing file is kept without any hash check on this path; downloadFile runs
                // only when the file is absent.
                if (!Files.exists(libPath)) {
                    downloadFile(url, libPath, sha1);
                }
            }
            
            // Download natives classifier if needed
            if (downloads.has("classifiers")) {
                JsonObject classifiers = downloads.getAsJsonObject("classifiers");
                // Builds the classifier key from getOSType, giving for example "natives-windows"
                // or "natives-osx"; on an unknown OS it becomes "natives-unknown", which usually
                // matches nothing.
                String nativeKey = "natives-" + osType;
                
                if (classifiers.has(nativeKey)) {
                    JsonObject nativeArtifact = classifiers.getAsJsonObject(nativeKey);
                    String url = nativeArtifact.get("url").getAsString();
                    String path = nativeArtifact.get("path").getAsString();
                    String sha1 = nativeArtifact.get("sha1").getAsString();
                    
                    Path nativePath = getLibrariesPath().resolve(path);
                    Files.createDirectories(nativePath.getParent());
                    
                    if (!Files.exists(nativePath)) {
                        downloadFile(url, nativePath, sha1);
                    }
                }
            }
        }
        
        Logger.info("Libraries downloaded successfully");
    }
    
    /**
     * Download assets
     */
    private static void downloadAssets(JsonObject versionJson) throws Exception {
        // The assetIndex object supplies both the id, which names the saved index file, and the
        // URL the index is fetched from.
        String assetIndexId = versionJson.get("assetIndex").getAsJsonObject().get("id").getAsString();
        String assetIndexUrl = versionJson.get("assetIndex").getAsJsonObject().get("url").getAsString();
        
        Logger.info("Downloading assets index...");
        
        // Download asset index
        JsonObject indexJson = downloadJson(assetIndexUrl);
        // Saves the index as indexes/<id>.json so the asset objects can be found later by their
        // hashes.
        Path indexPath = getAssetsPath().resolve("indexes").resolve(assetIndexId + ".json");
        Files.createDirectories(indexPath.getParent());
        Files.writeString(indexPath, indexJson.toString());
        JsonObject objects = indexJson.getAsJsonObject("objects");
        
        Logger.info("Downloading %d asset files...", objects.size());
        
        int count = 0;
        // Each key is a logical asset name, but the file is stored and fetched only by its hash,
        // so two keys with the same hash share one file.
        for (String key : objects.keySet()) {
            JsonObject asset = objects.getAsJsonObject(key);
            String hash = asset.get("hash").getAsString();
            long size = asset.get("size").getAsLong();
            
            // The first two hex characters of the hash form a bucket folder: a hash starting "ab"
            // is stored at objects/ab/<hash> and fetched from RESOURCES_URL/ab/<hash>. A hash
            // shorter than two characters would throw here.
            String hashPrefix = hash.substring(0, 2);
            String url = RESOURCES_URL + "/" + hashPrefix + "/" + hash;
            Path assetPath = getAssetsPath().resolve("objects").resolve(hashPrefix).resolve(hash);
            
            Files.createDirectories(assetPath.getParent());
            
            if (!Files.exists(assetPath)) {
                // The asset hash doubles as the expected SHA-1 that downloadFile checks against.
                downloadFile(url, assetPath, hash);
            }
            
            count++;
            // Counts every asset, including ones skipped as already present, so with 3500 assets
            // the log line appears at 100, 200, ... 3500.
            if (count % 100 == 0) {
                Logger.info("  Downloaded %d/%d assets", count, objects.size());
            }
        }
        
        Logger.info("Assets downloaded successfully");
    }
    
    /**
     * Extract native libraries
     */
    private static void extractNatives(JsonObject versionJson) throws Exception {
        Logger.info("Processing natives...");
        
        // Extract native libraries from downloaded JARs
        JsonArray libraries = versionJson.getAsJsonArray("libraries");
        String osType = getOSType();
        
        // Unlike downloadLibraries, this loop ignores rules and unpacks any library that has a
        // classifier for this OS.
        for (JsonElement libElement : libraries) {
            JsonObject lib = libElement.getAsJsonObject();
            JsonObject downloads = lib.getAsJsonObject("downloads");
            
            // Libraries with no classifiers object carry no natives and are skipped.
            if (!downloads.has("classifiers")) {
                continue;
            }
            
            JsonObject classifiers = downloads.getAsJsonObject("classifiers");
            String nativeKey = "natives-" + osType;
            
            if (classifiers.has(nativeKey)) {
                JsonObject nativeArtifact = classifiers.getAsJsonObject(nativeKey);
                String path = nativeArtifact.get("path").getAsString();
                Path nativePath = getLibrariesPath().resolve(path);
                
                // Archives that were never downloaded are skipped silently, so a missing native
                // leaves the natives folder incomplete instead of throwing.
                if (Files.exists(nativePath)) {
                    FileUtils.extractZip(nativePath, getNativesPath());
                }
            }
        }
        
        Logger.info("Natives extracted successfully");
    }
    
    // ===== Helper Methods =====
    
    private static JsonObject getVersionManifest() throws Exception {
        return downloadJson(LAUNCHER_MANIFEST_URL);
    }
    
    /**
     * Linear scan that returns the first entry whose id matches exactly, or null when none does.
     */
    private static JsonObject findVersion(JsonObject manifest, String version) {
        JsonArray versions = manifest.getAsJsonArray("versions");
        for (JsonElement element : versions) {
            JsonObject ver = element.getAsJsonObject();
            if (ver.get("id").getAsString().equals(version)) {
                return ver;
            }
        }
        return null;
    }
    
    private static JsonObject downloadJson(String url) throws Exception {
        String content = downloadString(url);
        // Throws if the body is not a JSON object, for example a top-level array, which stops the
        // install step that asked for it.
        return JsonParser.parseString(content).getAsJsonObject();
    }
    
    private static String downloadString(String url) throws Exception {
        URL downloadUrl = new URL(url);
        // Separate from downloadFile: no retries or hash check, a shorter 30s read timeout, and
        // the whole body is kept in memory, which suits the small JSON documents fetched here.
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
        conn.setRequestProperty("User-Agent", "CustomLauncher/1.0");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        
        try (InputStream is = conn.getInputStream();
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            // Copying in 8 KB chunks until read returns -1 collects the full body whatever the
            // server's chunking.
            byte[] data = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return buffer.toString("UTF-8");
        } finally {
            // The finally block releases the connection even when getInputStream throws, which
            // HttpURLConnection does for error status codes.
            conn.disconnect();
        }
    }
    
    private static void downloadFile(String url, Path targetPath, String expectedHash) throws Exception {
        // Check if file already exists and is valid
        if (Files.exists(targetPath)) {
            // A file that exists and matches is accepted at once. A mismatch or an error while
            // hashing deletes it, so the loop below starts from an empty file.
            try {
                String actualHash = calculateSHA1(targetPath);
                if (actualHash.equalsIgnoreCase(expectedHash)) {
                    long fileSize = Files.size(targetPath);
                    Logger.info("File already downloaded: " + targetPath.getFileName() + " (" + (fileSize / 1024 / 1024) + " MB)");
                    return;
                } else {
                    Logger.warn("Hash mismatch for " + targetPath.getFileName() + ", re-downloading");
                    Files.delete(targetPath);
                }
            } catch (Exception e) {
                Logger.warn("Error validating " + targetPath.getFileName() + ", re-downloading: " + e.getMessage());
                // A failed delete is ignored here; if the file remains, the resume branch in the
                // loop picks up its length.
                try { Files.delete(targetPath); } catch (Exception ex) { }
            }
        }
        
        // Creates parent folders so FileOutputStream can open the target even when the caller has
        // not made them.
        Files.createDirectories(targetPath.getParent());
        
        int maxRetries = 3;
        int retryCount = 0;
        long startTime = System.currentTimeMillis();
        
        // At most three attempts, counted by retryCount, which only a hash mismatch or a thrown
        // exception increments.
        while (retryCount < maxRetries) {
            try {
                Logger.info("Downloading " + targetPath.getFileName() + " (attempt " + (retryCount + 1) + "/" + maxRetries + ")...");
                
                URL downloadUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(300000); // 5 minutes per chunk
                conn.setInstanceFollowRedirects(true);
                
                // Resume support: if file partially exists
                long startBytes = 0;
                // If bytes are already on disk, the request asks for the rest with a Range header,
                // and the stream below opens in append mode because startBytes > 0.
                if (Files.exists(targetPath)) {
                    startBytes = Files.size(targetPath);
                    if (startBytes > 0) {
                        Logger.info("Resuming download at " + (startBytes / 1024 / 1024) + " MB...");
                        conn.setRequestProperty("Range", "bytes=" + startBytes + "-");
                    }
                }
                
                int responseCode = conn.getResponseCode();
                // Both 200 (full body) and 206 (partial content for a Range request) are accepted;
                // any other status counts as a failed attempt via the catch below.
                if (responseCode != 200 && responseCode != 206) {
                    throw new Exception("HTTP " + responseCode);
                }
                
                // getContentLengthLong returns -1 when the server sends no length, so the progress
                // log then shows only a running total.
                long contentLength = conn.getContentLengthLong();
                if (contentLength <= 0) {
                    Logger.warn("Content length unknown, downloading anyway...");
                }
                
                // Download with progress tracking
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(targetPath.toFile(), startBytes > 0)) {
                    
                    // A larger buffer than downloadString's 8 KB cuts the number of read and write
                    // calls for large jars.
                    byte[] buffer = new byte[65536]; // 64KB buffer
                    int bytesRead;
                    long downloadedBytes = startBytes;
                    long lastReportTime = System.currentTimeMillis();
                    
                    while ((bytesRead = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                        downloadedBytes += bytesRead;
                        
                        // Report progress every 5 seconds
                        long currentTime = System.currentTimeMillis();
                        // Time-based throttling: at most one progress line per five seconds,
                        // however fast the chunks arrive.
                        if (currentTime - lastReportTime > 5000) {
                            if (contentLength > 0) {
                                // The multiplication is done in long before dividing, so 52428800
                                // of 209715200 bytes gives 25 without int overflow on large files.
                                int percent = (int)((downloadedBytes * 100) / contentLength);
                                Logger.info(targetPath.getFileName() + ": " + (downloadedBytes / 1024 / 1024) + "/" + (contentLength / 1024 / 1024) + " MB (" + percent + "%)");
                            } else {
                                Logger.info(targetPath.getFileName() + ": " + (downloadedBytes / 1024 / 1024) + " MB downloaded...");
                            }
                            lastReportTime = currentTime;
                        }
                    }
                    fos.flush();
                }
                
                // Disconnects before hashing so the connection is not held during the possibly
                // slow SHA-1 pass.
                conn.disconnect();
                
                // Verify hash
                long downloadedSize = Files.size(targetPath);
                Logger.info("Verifying " + targetPath.getFileName() + "...");
                // Verification covers the whole file on disk, including any bytes appended to an
                // earlier partial file.
                String actualHash = calculateSHA1(targetPath);
                
                if (!actualHash.equalsIgnoreCase(expectedHash)) {
                    Logger.warn("Hash mismatch: expected " + expectedHash + " but got " + actualHash);
                    Files.delete(targetPath);
                    retryCount++;
                    if (retryCount < maxRetries) {
                        // Exponential backoff: after the first failure retryCount is 1 and the
                        // wait is 2^1 * 1000 = 2000 ms, after the second it is 4000 ms. After the
                        // third failure no wait happens and the loop ends.
                        long waitTime = (long)Math.pow(2, retryCount) * 1000;
                        Logger.info("Waiting " + (waitTime / 1000) + "s before retry...");
                        Thread.sleep(waitTime);
                    }
                    continue;
                }
                
                // Measured from before the first attempt, so the logged time includes failed
                // attempts and backoff waits.
                long elapsed = (System.currentTimeMillis() - startTime) / 1000;
                Logger.info("✓ " + targetPath.getFileName() + " downloaded successfully (" + (downloadedSize / 1024 / 1024) + " MB in " + elapsed + "s)");
                return;
                
            } catch (Exception e) {
                Logger.error("Download failed: " + e.getMessage());
                
                try {
                    // Removing the file after a failure makes the next attempt start from zero
                    // bytes; the delete throws if the file never existed, and that is swallowed.
                    Files.delete(targetPath);
                } catch (Exception ex) {
                    // Ignore
                }
                
                retryCount++;
                if (retryCount < maxRetries) {
                    long waitTime = (long)Math.pow(2, retryCount) * 1000;
                    Logger.info("Waiting " + (waitTime / 1000) + "s before retry...");
                    Thread.sleep(waitTime);
                }
            }
        }
        
        // Reached only after all three attempts have failed; the exception propagates out of
        // ensureMinecraftDownloaded.
        throw new Exception("Failed to download " + targetPath.getFileName() + " after " + maxRetries + " attempts");
    }
    
    private static String calculateSHA1(Path file) throws Exception {
        // SHA-1 is one of the algorithms every Java platform must provide, so getInstance is not
        // expected to throw here.
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        try (FileInputStream fis = new FileInputStream(file.toFile())) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesRead);
            }
        }
        
        byte[] hash = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // %02x turns each of the 20 digest bytes into two lowercase hex digits, including
            // negative bytes, so the result is always 40 characters; callers compare it with
            // equalsIgnoreCase, so uppercase expected hashes also match.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
    
    private static boolean isLibraryApplicable(JsonArray rules, String osType) {
        // Rules are checked in order and the first decisive one returns false; if none does, the
        // library applies. Rules without an os.name have no effect here.
        for (JsonElement ruleElement : rules) {
            JsonObject rule = ruleElement.getAsJsonObject();
            String action = rule.get("action").getAsString();
            
            if (rule.has("os")) {
                JsonObject os = rule.getAsJsonObject("os");
                if (os.has("name")) {
                    String osName = os.get("name").getAsString();
                    // Example on osType "osx": {allow, os osx} passes, {disallow, os osx} returns
                    // false, and {allow, os windows} returns false because an allow scoped to
                    // another OS excludes this one.
                    if (!osName.equals(osType)) {
                        if ("allow".equals(action)) {
                            return false;
                        }
                        continue;
                    } else if ("disallow".equals(action)) {
                        return false;
                    }
                }
            }
        }
        // Reached when no rule excluded the library, including an empty rules array.
        return true;
    }
    
    private static String getOSType() {
        // Maps os.name to the names that rules and classifier keys use: "Mac OS X" gives "osx",
        // "Windows 11" gives "windows", "Linux" gives "linux", and anything else gives "unknown".
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.contains("mac")) return "osx";
        if (osName.contains("win")) return "windows";
        if (osName.contains("linux")) return "linux";
        return "unknown";
    }
}
