/*
 * Routes banner load results according to a kind fixed by the constructor that is used. For kinds
 * 0 and 1 each result builds a new BannerLoadListener from the frame, ad view and listener and
 * passes the event to it; for kind 2 results go to the listener object's V3 and R3 methods
 * together with the two stored strings.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.calls2.ActionDispatcher;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.wn;

import g5.c_2;
import g5.i_2;
import g5.m_2;

public final class BannerListener extends c_2 {
    // 0 and 1 place the banner in a frame, 2 forwards the events to a wn
    public final int kind;
    /**
     * Boolean.TRUE for the frame kinds; for kind 2 a string that e passes to R3 as its first
     * argument.
     */
    public final Object option;
    /**
     * A FrameLayout for kinds 0 and 1, or for kind 2 a string passed with each result.
     */
    public final Object target;
    public final i_2 adView;
    public final Object listener;

    public BannerListener(FrameLayout adFrame, i_2 adView, AdCallback callback) {
        this.kind = 0;
        this.option = Boolean.TRUE;
        this.target = adFrame;
        this.adView = adView;
        this.listener = callback;
    }

    public BannerListener(FrameLayout adFrame, i_2 adView, ActionDispatcher dispatcher) {
        this.kind = 1;
        this.option = Boolean.TRUE;
        this.target = adFrame;
        this.adView = adView;
        this.listener = dispatcher;
    }

    /**
     * Parameter order differs from the fields: the second argument becomes option and the fourth
     * becomes target.
     */
    public BannerListener(wn listener, String option, i_2 adView, String target) {
        this.kind = 2;
        this.option = option;
        this.adView = adView;
        this.target = target;
        this.listener = listener;
    }

    private final void pause() {
    }

    private final void resume() {
    }

    @Override
    public void a() {
    }

    @Override
    public final void b(m_2 error) {
        switch (kind) {
            case 0:
            case 1:
                // The frame kinds stand in BannerLoadListener.
                new BannerLoadListener((FrameLayout) target, (AdView) adView, (AdCallback) listener)
                        .onAdFailedToLoad((LoadAdError) error);
                return;
            default: {
                // For kind 2 the error is first turned into a message by the static U3, and V3
                // receives that message with the target string.
                String message = wn.U3(error);
                ((wn) this.listener).V3(message, (String) target);
                return;
            }
        }
    }

    @Override
    public final void e() {
        switch (kind) {
            case 0:
            case 1:
                new BannerLoadListener((FrameLayout) target, (AdView) adView, (AdCallback) listener).onAdLoaded();
                return;
            default: {
                // On a successful load, kind 2 passes the option string, the target string and the
                // ad view to R3.
                String target = (String) this.target;
                ((wn) this.listener).R3((String) option, target, adView);
                return;
            }
        }
    }
}
