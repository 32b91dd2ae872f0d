// Stand-in for the file download library that the app's update download uses, under the names
// the app gives it (b.b.a.*): i is the listener that a download reports to, on the main thread.
package b.b.a;

/**
 * A download reports, in order: pending, started, connected, progress (as bytes come in), then
 * completed or error. warn means the same file is being downloaded already, so this task does not
 * run. paused stays for a download that is stopped half way.
 */
public abstract class i {

    /** Error: the download stopped on this error and the file is incomplete. */
    protected abstract void a(a_2 task, Throwable error);

    /** Completed: the whole file is on disk. */
    protected abstract void b(a_2 task);

    /** Started: the request is about to go out. */
    protected void c(a_2 task) {
    }

    /** Connected: the server answered; a length of -1 means it gave none. */
    protected void a(a_2 task, String etag, boolean supportRanges, long contentLength, long totalLength) {
    }

    /** Progress: soFarBytes of totalBytes are on disk. */
    protected abstract void c(a_2 task, long soFarBytes, long totalBytes);

    /** Pending: the task waits for its turn. */
    protected abstract void a(a_2 task, long soFarBytes, long totalBytes);

    /** Paused: the download was stopped with soFarBytes on disk. */
    protected abstract void b(a_2 task, long soFarBytes, long totalBytes);

    /** Warn: a task for the same file runs already. */
    protected abstract void d(a_2 task);
}
