package how.draw.animals.everything.h;

/**
 * AdListener posts this to retry a failed ad load later.
 */
class ReloadTask implements Runnable {

    final AdListener outer;

    ReloadTask(AdListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        outer.requestAd();
    }
}
