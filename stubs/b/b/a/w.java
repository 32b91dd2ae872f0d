// Stand-in for the file download library that the app's update download uses, under the names
// the app gives it (b.b.a.*): w is the downloader, which fetches with OkHttp on a worker thread.
package b.b.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One process-wide downloader (c()). Tasks run one after the other on a worker thread; each
 * writes the response body to its path and reports to its listener on the main thread. b() ends
 * the worker once the queued tasks are done; a later start makes a new one.
 */
public class w {

    private static final w instance = new w();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> runningPaths = new HashSet<>();
    private ExecutorService worker;

    private w() {
    }

    public static w c() {
        return instance;
    }

    public a_2 create(String url) {
        return new a_2(this, url);
    }

    public synchronized void b() {
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    synchronized void start(final a_2 task) {
        final i listener = task.getListener();
        if (!runningPaths.add(task.getPath())) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.d(task);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.a(task, 0L, -1L);
            }
        });
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(task, listener);
                } finally {
                    synchronized (w.this) {
                        runningPaths.remove(task.getPath());
                    }
                }
            }
        });
    }

    private void download(final a_2 task, final i listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.c(task);
            }
        });
        Request request = new Request.Builder().url(task.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
            }
            ResponseBody body = response.body();
            final long total = body.contentLength();
            final String etag = response.header("ETag");
            final boolean ranges = "bytes".equalsIgnoreCase(response.header("Accept-Ranges"));
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.a(task, etag, ranges, total, total);
                }
            });
            File file = new File(task.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long soFar = 0;
            int reportedPercent = -1;
            long reportedAt = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    // Reported at each new percent, or every half second when the length is unknown.
                    int percent = total > 0 ? (int) (soFar * 100 / total) : -1;
                    long now = System.currentTimeMillis();
                    if (percent != reportedPercent || (total <= 0 && now - reportedAt >= 500)) {
                        reportedPercent = percent;
                        reportedAt = now;
                        final long bytes = soFar;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.c(task, bytes, total);
                            }
                        });
                    }
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.b(task);
                }
            });
        } catch (final IOException | RuntimeException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.a(task, e);
                }
            });
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
