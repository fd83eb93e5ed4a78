/*
 * Runnable that calls requestAd on the AdListener it was built with, so a delayed post can retry
 * loading an ad.
 */
package how.draw.animals.everything.h;

class ReloadTask implements Runnable {

    final AdListener listener;

    ReloadTask(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.requestAd();
    }
}
