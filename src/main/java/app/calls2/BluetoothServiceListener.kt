/*
 * Gathers the names of Bluetooth devices that a profile proxy reports as connected, removes
 * duplicate names, and passes them to the call activity's view model 200 ms later. It then stops
 * discovery and closes the proxy. Disconnection is ignored.
 */
package app.calls2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

class BluetoothServiceListener(val activity: CallActivity) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(i: Int, proxy: BluetoothProfile) {
        val deviceNames = mutableListOf<String>()
        val devicesList = mutableListOf<BluetoothDevice>()
        for (device in proxy.connectedDevices) {
            val devName = device.name
            devicesList.add(device)
            // Every reported device goes into devicesList, but only devices in STATE_CONNECTED get
            // a name entry. A null name falls back to the generic Bluetooth string.
            if (proxy.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                deviceNames.add(devName ?: activity.getString(R.string.bluetooth))
            }
        }
        val uniqueNames = deviceNames.toSet().toList()
        val viewModel = activity.viewModel
        viewModel.handler.postDelayed({ viewModel.updateDevicesList(uniqueNames, activity) }, 200L)
        activity.bluetoothManager.adapter.cancelDiscovery()
        activity.bluetoothManager.adapter.closeProfileProxy(i, proxy)
    }

    override fun onServiceDisconnected(i: Int) {
    }
}
