/*
 * Binding fills a row from the stored server and, for a ping still at "0ms", measures the delay
 * once in the activity's lifecycle scope. Tapping a row runs selectServer, which stores the guid,
 * sets the now-server and config type, redraws the old and new rows and restarts a running
 * connection. The activity keeps the running and auto-package flags current through their setters;
 * both start false.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.Servers_Activity
import com.zenriro.alphav2ray.dto.ConfigMethod
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.dto.PkgList
import com.zenriro.alphav2ray.service.V2RayServiceManager
import com.zenriro.alphav2ray.util.Utils
import es.dmoral.toasty.Toasty
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * The free servers of one protocol: each row is the stored MyServer of a guid in servers. The
 * selected one's guid is in the "MAIN_DB" store under SELECTED_SERVER, its copy is the now-server.
 */
class FreeServerAdapter(private val servers: ArrayList<String>, private val activity: Servers_Activity) :
    RecyclerView.Adapter<FreeServerAdapter.ViewHolder>() {
    /**
     * Multi-process mode lets the app's other processes share this store; it is opened on first
     * use.
     */
    private val mainDb by lazy { MMKV.mmkvWithID("MAIN_DB", MMKV.MULTI_PROCESS_MODE) }
    private var running = false
    private var autoDefaultPackage = false

    class ViewHolder(val binding: ServerItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun setAutoDefaultPackage(autoDefaultPackage: Boolean) {
        this.autoDefaultPackage = autoDefaultPackage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ServerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guid = servers[position]
        // A guid with no stored server binds nothing for this position.
        val server = AppPreferences.INSTANCE.getServer(guid) ?: return
        val binding = holder.binding
        binding.countryname.text = server.Country
        // E.g. Flag "US" looks up the drawable "flag_us".
        binding.flag.setImageResource(Utils.getDrawableId("flag_" + server.Flag.lowercase(), activity))
        binding.ipPort.text = server.IP + " : " + server.Port
        binding.isp.text = server.ISP
        // Offline wins over the type: a non-working Shadowsocks server shows "Offline", a working
        // one "S.Socks".
        binding.tagtext.text = when {
            !server.working -> "Offline"
            server.Type == EConfigType.SHADOWSOCKS -> "S.Socks"
            else -> server.Type.name
        }
        // With no stored selection decodeString gives null and no row shows the marker.
        binding.selected.visibility = if (guid == mainDb.decodeString("SELECTED_SERVER")) View.VISIBLE else View.GONE
        binding.ping.text = server.Ping
        binding.ping.visibility = View.VISIBLE
        binding.pingLoader.visibility = View.GONE
        // "0ms" is the value a loaded list stores: such a server is measured once.
        if (server.Ping == "0ms") {
            // If the measured delay prints as "0", the stored text is "0ms" again and the next
            // bind measures once more.
            testPing(guid, server.IP, holder)
        }
        binding.serverItemLayout.setOnClickListener { selectServer(guid, server) }
    }

    override fun getItemCount(): Int = servers.size

    private fun testPing(guid: String, host: String, holder: ViewHolder) {
        holder.binding.ping.visibility = View.GONE
        holder.binding.pingLoader.visibility = View.VISIBLE
        // The ping runs on IO and the update returns to Main; the lifecycle scope cancels both if
        // the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val delay = PingUtil.ping(host)
            launch(Dispatchers.Main) {
                // Stored before the holder check, so the measurement is kept even when the row now
                // shows another server.
                AppPreferences.INSTANCE.updateServerPing(guid, "${delay}ms")
                // A recycled holder shows another server by now.
                if (servers.getOrNull(holder.bindingAdapterPosition) != guid) return@launch
                holder.binding.ping.text = "${delay}ms"
                holder.binding.ping.visibility = View.VISIBLE
                holder.binding.pingLoader.visibility = View.GONE
            }
        }
    }

    /**
     * A new server, or any server while custom configs were in use, becomes the selection; a
     * running connection is stopped and started again on it.
     */
    private fun selectServer(guid: String, server: MyServer) {
        val currentGuid = mainDb.decodeString("SELECTED_SERVER")
        val wasCustom = AppPreferences.INSTANCE.getConfigMethod() == ConfigMethod.Custom.name
        // Tapping the current server under default configs does nothing; the same tap while custom
        // configs are active switches back to default and reapplies it.
        if (guid == currentGuid && !wasCustom) {
            return
        }
        if (wasCustom) {
            AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.Default)
        }
        mainDb.encode("SELECTED_SERVER", guid)
        AppPreferences.INSTANCE.setNowServer(server)
        AppPreferences.INSTANCE.setConfigType(server.Type)
        if (autoDefaultPackage) {
            AppPreferences.INSTANCE.setPkg(PkgList.Custom)
        }
        // The selection is written first because the rebind reads it from mainDb; a null or
        // unlisted previous guid gives -1 and is skipped.
        servers.indexOf(currentGuid).let { if (it >= 0) notifyItemChanged(it) }
        notifyItemChanged(servers.indexOf(guid))
        if (running) {
            Utils.stopVService(activity)
            Toasty.custom(activity, "Server Changed !", R.drawable.ic_cloud_done, R.color.colorPrimary, Toast.LENGTH_SHORT, true, true).show()
            // The restart runs on the main thread 500 ms after the stop request.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { V2RayServiceManager.startV2Ray(activity) }
        }
        Toasty.custom(activity, "${server.Country} : ${server.ISP}", R.drawable.ic_checkmark, R.color.main_blue, Toast.LENGTH_SHORT, true, true).show()
    }
}
