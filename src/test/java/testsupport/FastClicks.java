package testsupport;

import org.junit.rules.ExternalResource;

import utils.kkutils.parent.KKViewOnclickListener;

/** A test rule: the app's click listeners take a second click at once (KKViewOnclickListener.minInterval 0) while the test runs. */
public class FastClicks extends ExternalResource {
    long minInterval;

    @Override
    protected void before() {
        minInterval = KKViewOnclickListener.minInterval;
        KKViewOnclickListener.minInterval = 0;
    }

    @Override
    protected void after() {
        KKViewOnclickListener.minInterval = minInterval;
    }
}
