/*
 * Holds typed references to the views of activity_after_call. inflate creates the layout without a
 * parent, and the private constructor looks up each view once by id, so callers read fields
 * instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.priroro.contact.phonedialer.R;

/** View binding of layout activity_after_call. */
public final class ActivityAfterCallBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView imageContact;
  public final TextView textContactName;
  public final TextView textCallType;
  public final TextView textCallTime;
  public final TextView textCallDuration;
  public final ImageView actionCall;
  public final ImageView actionAppIcon;
  public final ImageView actionClose;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final FrameLayout adViewContainer;

  private ActivityAfterCallBinding(View root) {
    // The cast requires activity_after_call's root to be a LinearLayout; any other root type
    // throws ClassCastException here.
    rootView = (LinearLayout) root;
    // findViewById returns null for an id absent from the layout, so such a field stays null
    // rather than failing here.
    imageContact = root.findViewById(R.id.imageContact);
    textContactName = root.findViewById(R.id.textContactName);
    textCallType = root.findViewById(R.id.textCallType);
    textCallTime = root.findViewById(R.id.textCallTime);
    textCallDuration = root.findViewById(R.id.textCallDuration);
    actionCall = root.findViewById(R.id.actionCall);
    actionAppIcon = root.findViewById(R.id.actionAppIcon);
    actionClose = root.findViewById(R.id.actionClose);
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
    adViewContainer = root.findViewById(R.id.adViewContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must set getRoot() as the content view.
    return new ActivityAfterCallBinding(inflater.inflate(R.layout.activity_after_call, null, false));
  }
}
