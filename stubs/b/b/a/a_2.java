// Stand-in for the file download library that the app's update download uses, under the names
// the app gives it (b.b.a.*): a_2 is one download, a URL fetched to a file.
package b.b.a;

/**
 * Made by w.c().create(url); setPath and setListener say where the file goes and who hears of
 * it, and start queues it.
 */
public class a_2 {

    private final w downloader;
    private final String url;
    private String path;
    private i listener;

    a_2(w downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public a_2 setPath(String path) {
        this.path = path;
        return this;
    }

    public a_2 setListener(i listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        downloader.start(this);
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    i getListener() {
        return listener;
    }
}
