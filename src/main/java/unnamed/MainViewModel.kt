package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenriro.alphav2ray.dto.ServerConfig

/**
 * The main screen's and the servers screen's state: the service's running state and status text,
 * and the custom configs in their stored order.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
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

    fun refresh() {
        TODO("issue 7")
    }

    fun testConnection() {
        TODO("issue 7")
    }

    fun startListenBroadcast() {
        TODO("issue 7")
    }

    fun reloadServerList() {
        TODO("issue 7")
    }

    fun getPosition(guid: String): Int {
        TODO("issue 7")
    }

    fun swapServer(fromPosition: Int, toPosition: Int) {
        TODO("issue 7")
    }

    fun removeServer(guid: String) {
        TODO("issue 7")
    }

    fun pingAllTcp() {
        TODO("issue 9")
    }
}
