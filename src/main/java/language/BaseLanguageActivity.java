package language;

import base.BaseActivity;

/**
 * Base of LanguageSelectActivity (kind 0) and RecentCallDetailActivity (kind 1); ComponentInjector
 * serves them as its kinds 7 and 10.
 */
public abstract class BaseLanguageActivity extends BaseActivity {
    public final int kind;

    public BaseLanguageActivity(int kind) {
        this.kind = kind;
    }
}
