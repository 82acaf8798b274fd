package app.provider;

import android.app.Activity;

import addcontact.AddContactActivityComponent;
import app.binding.DialActivityComponent;
import app.binding.HomeActivityComponent;
import app.block.ui.BlockedNumberActivityComponent;
import app.block.ui.PickContactActivityComponent;
import app.calllog2.RecentCallDetailActivityComponent;
import app.contactdetail.NumberPreviewActivityComponent;
import app.permission.PermissionActivityComponent;
import app.ui.permissions.GetStartedActivityComponent;
import app.ui.permissions.SplashActivityComponent;
import contacts.CallHistoryActivityComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import language.LanguageActivityComponent;

/** One activity's component: the activity and the application's ProviderComponent. */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        AddContactActivityComponent, BlockedNumberActivityComponent, PickContactActivityComponent,
        CallHistoryActivityComponent, DialActivityComponent, HomeActivityComponent,
        LanguageActivityComponent, NumberPreviewActivityComponent, PermissionActivityComponent,
        RecentCallDetailActivityComponent, GetStartedActivityComponent, SplashActivityComponent {
    public final ProviderComponent providerComponent;
    public final Activity activity;

    public ActivityComponentImpl(ProviderComponent providerComponent, Activity activity) {
        this.providerComponent = providerComponent;
        this.activity = activity;
    }
}
