/*
 * Sends request codes to the service by broadcast and turns its replies into isRunning and
 * statusText, once startListenBroadcast has registered the receiver; onCleared removes it. It also
 * keeps an in-memory copy of the stored server configs that swapServer reorders and persists and
 * pingAllTcp tests off the main thread.
 */
package unnamed

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.dto.ServerConfig
import com.zenriro.alphav2ray.service.V2RayServiceManager

/**
 * The main screen's and the servers screen's state: the service's running state and status text,
 * and the custom configs in their stored order.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts false so observers see a stopped state before the service has answered.
     */
    val isRunning = MutableLiveData<Boolean>().apply { value = false }
    val statusText = MutableLiveData<String>()
    val fileImported = MutableLiveData<Boolean>()
    var subscriptionId: String = ""
    private val updateListAction = MutableLiveData<Int>()
    private val serverList = mutableListOf<ServerItem>()

    class ServerItem(val guid: String, val config: ServerConfig)

    fun getRunningState(): LiveData<Boolean> = isRunning

    fun getUpdateListAction(): LiveData<Int> = updateListAction

    fun getServerList(): List<ServerItem> = serverList

    private var listening = false
    private val serviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or unlisted key changes nothing.
            when (intent.getIntExtra("key", 0)) {
                11, 31 -> isRunning.value = true
                12, 32, 41 -> isRunning.value = false
                61 -> statusText.value = intent.getStringExtra("content")
            }
        }
    }

    /**
     * The running service answers with its state (11); a stopped one cannot answer.
     */
    fun refresh() {
        sendMsgToService(1)
    }

    /**
     * The service's core measures the delay and answers with its text (61).
     */
    fun testConnection() {
        if (isRunning.value == true) {
            sendMsgToService(6)
        }
    }

    fun startListenBroadcast() {
        // The flag keeps the receiver registered once; refresh is sent only after registering, so
        // the service's reply can be received.
        if (!listening) {
            V2RayServiceManager.registerReceiver(getApplication(), serviceReceiver, V2RayServiceManager.ACTION_ACTIVITY)
            listening = true
            refresh()
        }
    }

    override fun onCleared() {
        // Unregistering is done only after a registration, since unregisterReceiver throws for a
        // receiver that is not registered.
        if (listening) {
            getApplication<Application>().unregisterReceiver(serviceReceiver)
        }
        super.onCleared()
    }

    private fun sendMsgToService(key: Int) {
        val app = getApplication<Application>()
        app.sendBroadcast(Intent(V2RayServiceManager.ACTION_SERVICE).setPackage(app.packageName).putExtra("key", key))
    }

    fun reloadServerList() {
        serverList.clear()
        for (guid in AppPreferences.INSTANCE.getServerGuids()) {
            // Configs that cannot be read are skipped, so positions count only loaded ones.
            val config = AppPreferences.INSTANCE.getRawServerConfig(guid as String) ?: continue
            serverList.add(ServerItem(guid, config))
        }
        updateListAction.postValue(-1)
    }

    fun getPosition(guid: String): Int = serverList.indexOfFirst { it.guid == guid }

    /**
     * Moves the row (as ItemTouchHelper drags it) and stores the new order of the guids.
     */
    fun swapServer(fromPosition: Int, toPosition: Int) {
        // Example: [a, b, c] with fromPosition 0 and toPosition 2 removes a to get [b, c], then
        // inserts it at 2 to get [b, c, a]; the whole guid order is then rewritten as JSON.
        serverList.add(toPosition, serverList.removeAt(fromPosition))
        MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).encode("ANG_CONFIGS", Gson().toJson(serverList.map { it.guid }))
    }

    fun removeServer(guid: String) {
        AppPreferences.INSTANCE.removeServerConfig(guid)
        serverList.removeAll { it.guid == guid }
    }

    fun pingAllTcp() {
        // The thread walks a snapshot, so reloads or swaps meanwhile do not change what it tests;
        // configs without a proxy outbound are skipped.
        val items = serverList.toList()
        Thread {
            for (item in items) {
                val outbound = item.config.proxyOutbound ?: continue
                AppPreferences.INSTANCE.updateTestDelay(item.guid, PingUtil.tcping(outbound.serverAddress, outbound.serverPort))
            }
            // postValue, because this runs off the main thread; observers hear once, after the
            // last server.
            updateListAction.postValue(-1)
        }.start()
    }
}
