// Stand-in for the app's update server (app-host.example/check-update.php): the latest published version of the app
// and where to download it.
package standin;

import static standin.Response.obj;

public final class UpdateApi implements Module {
    private String latestVersion = "1.0";
    private String downloadUrl = "https://app-host.example/downloads/app-1.0.apk";

    @Override
    public void install(Backend backend) {
        backend.rest().route("GET", "app-host.example/check-update.php", r -> {
            synchronized (this) {
                return Response.json(200, obj("latest_version", latestVersion, "download_url", downloadUrl));
            }
        });
    }

    /** Publishes a new version (as the release process would). */
    public synchronized void publish(String version, String url) {
        latestVersion = version;
        downloadUrl = url;
    }
}
