/*
 * Callback whose kind picks its job. Kind 0 takes a number string and starts a block flow in the
 * view model's scope. Any other kind takes the Boolean answer from the default-dialer prompt. On
 * true, it launches either the RoleManager request or the telecom change-default-dialer intent
 * through the activity's blockLauncher. Every path returns Unit.
 */
package app.block.ui

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.resource.StringIds
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

 // Kind 0 blocks the given entry, any other kind handles the answer of the default dialer prompt
 class DialerRoleResultHandler(
     val activity: BlockedNumberActivity,
     val kind: Int,
 ) : (Any?) -> Any { override fun invoke(p0: Any?): Any {

          val activity = activity
         when (kind) {

             0 -> {
                 // Kind 0 expects p0 to be the number to block. Any other type throws
                 // ClassCastException here.
                 val entry = p0 as String

                 val viewModel = activity.viewModel
                 val repository = viewModel.repository
                 // The single number is wrapped in a list because blockContactsFlow takes a list.
                 // launchIn ties collection to viewModelScope, so it stops when the view model is
                 // cleared, and each emission goes to CollectBlockedFlagSuspendAlt.
                 repository.blockContactsFlow(arrayOf(entry).toList()).flowOn(Dispatchers.IO)
                     .onEach(CollectBlockedFlagSuspendAlt(viewModel)).launchIn(viewModel.viewModelScope)

             }

             else -> {
                 // A false answer skips every launch and just returns Unit.
                 val isDefaultDialer = p0 as Boolean
                 if (isDefaultDialer) {
                     // When c_2.c0() is true, the RoleManager path is used. Otherwise the older
                     // telecom intent is used.
                     if (c_2.c0()) {
                         val roleManager = activity.getSystemService(RoleManager::class.java)
                         // The request is launched only if the dialer role exists on the device
                         // and the app does not hold it yet, so no prompt appears when the app is
                         // already the default dialer.
                         if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                             activity.blockLauncher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER))
                         }
                     } else  {
                         val intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                         intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", activity.packageName)
                         // Only this path catches launch failures. ActivityNotFoundException gets
                         // its own message, and any other exception gets the common error message.
                         try {
                             activity.blockLauncher.launch(intent)

                         } catch (e: ActivityNotFoundException) {
                             c_2.p0(activity, activity.getString(StringIds.no_app_found))
                         } catch (e: Exception) {
                             c_2.p0(activity, activity.getString(StringIds.common_error_message))
                         }
                     }
                 }

                 return kotlin.Unit
             }
         }
         return kotlin.Unit

     } }
