/*
 * Lists the activity viewModel's servers as cards showing name, type label, address, added time
 * and a ping delay, where the selected card is highlighted. The guid of the selected server lives
 * in MMKV under SELECTED_SERVER. Row clicks, swipes and the remove button all read that guid, and
 * clicks rewrite it. While isRunning is true, a new selection stops the V2Ray service and starts
 * it again 500 ms later. Delays are pinged off the main thread and cached in AppPreferences, which
 * later binds read back. Drag and swipe come through ItemTouchHelperAdapter and change the
 * viewModel list before the matching notify calls.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.Servers_Activity
import com.zenriro.alphav2ray.dto.ConfigMethod
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.PkgList
import com.zenriro.alphav2ray.dto.ServerConfig
import com.zenriro.alphav2ray.dto.V2rayConfig
import com.zenriro.alphav2ray.service.V2RayServiceManager
import com.zenriro.alphav2ray.ui.ServerActivity
import com.zenriro.alphav2ray.util.Utils
import unnamed.AppPreferences.INSTANCE as AppPreferences
import com.tencent.mmkv.MMKV
import es.dmoral.toasty.Toasty
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class ServerListAdapter(private val activity: Servers_Activity) :
    RecyclerView.Adapter<ServerListAdapter.BaseViewHolder>(),
    ItemTouchHelperAdapter {
    /**
     * Opened lazily in multi-process mode, so the selection written here can be read by other
     * processes using the same "MAIN" store.
     */
    private val mmkv by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    /**
     * Starts as the constructor's activity; dialogs, intents and viewModel reads go through this
     * field, while a few toasts and lifecycleScope use activity.
     */
    private var currentActivity: Servers_Activity = activity
    /**
     * Passed to ServerActivity and used to decide whether a selection restarts the service;
     * nothing in this class sets it.
     */
    var isRunning = false


    companion object {
        private const val SELECTED_SERVER = "SELECTED_SERVER"

        /**
         * Each button cancels the dialog before acting: share hands the guid to
         * ConfigConverter.shareServer, and QR shows the bitmap ConfigConverter.createQrCode builds
         * from the guid inside an AlertDialog.
         */
        private fun showShareDialog(adapter: ServerListAdapter, guid: String, it: View) {

            val dialog = Dialog(adapter.currentActivity, R.style.MyDialog)
            dialog.setCancelable(true)
            val inflater = adapter.currentActivity.layoutInflater
            val dialogShare = DialogShareBinding.inflate(inflater)
            dialog.setContentView(dialogShare.root)
            dialog.show()
            dialogShare.btnShare.setOnClickListener {
                dialog.cancel()
                val ok = ConfigConverter.shareServer(
                    adapter.currentActivity,
                    guid
                )
                // A shareServer result of 0 shows success; any other value shows the failure
                // toast.
                if (ok == 0) {
                    Toasty.success(
                        adapter.currentActivity,
                        R.string.toast_success, Toast.LENGTH_SHORT, true
                    ).show()
                } else {
                    Toasty.error(
                        adapter.currentActivity,
                        R.string.toast_failure, Toast.LENGTH_SHORT, true
                    ).show()
                }

            }
            dialogShare.btnQrCode.setOnClickListener {
                dialog.cancel()
                val qrBinding = DialogQrCodeBinding.inflate(LayoutInflater.from(adapter.currentActivity))
                qrBinding.ivQrCode.setImageBitmap(ConfigConverter.createQrCode(guid))
                AlertDialog.Builder(adapter.currentActivity).setView(qrBinding.root).show()
            }


        }

        private fun onTestDelayClick(
            adapter: ServerListAdapter,
            guid: String,
            config: V2rayConfig.OutboundBean?,
            viewHolder: ServerViewHolder,
            it: View
        ) {
            // A null outbound gives the string "null" as the address, since toString on a null
            // receiver returns "null".
            adapter.testDelay(guid, config?.serverAddress.toString(), viewHolder)
        }

        private fun openServerDetail(guid: String, adapter: ServerListAdapter, it: View) {
            // ServerActivity gets the guid to edit and the current isRunning flag as extras.
            adapter.currentActivity.startActivity(
                Intent()
                    .putExtra("guid", guid)
                    .putExtra("isRunning", adapter.isRunning)
                    .setClass(adapter.currentActivity, ServerActivity::class.java)
            )
        }

        private fun onRemoveClick(guid: String, adapter: ServerListAdapter, position: Int, it: View) {
            // The selected server is not removed from this button. When no selection is stored,
            // decodeString gives null and every guid can be removed.
            if (guid != adapter.mmkv?.decodeString(SELECTED_SERVER)) {
                adapter.removeServer(guid, position)
            }
        }

        private fun onServerItemClick(adapter: ServerListAdapter, config: ServerConfig, guid: String, it: View) {
            val currentGuid = adapter.mmkv?.decodeString(SELECTED_SERVER)
            // Read before the next line overwrites it, so the same-guid branch below tests the
            // method that was set before this click.
            val selectedMethod = AppPreferences.getConfigMethod()
            AppPreferences.setConfigMethod(ConfigMethod.Custom)
            // The method and type are written on every click, even when neither branch below runs.
            AppPreferences.setConfigType(config.configType)
            if (guid != currentGuid) {
                adapter.mmkv?.encode(SELECTED_SERVER, guid)

                // TextUtils.isEmpty is also true for null, so the !! only runs with a non-empty
                // guid, and the old row is rebound to drop its highlight.
                if (!TextUtils.isEmpty(currentGuid))
                    adapter.currentActivity.viewModel.getPosition(currentGuid!!).let { adapter.notifyItemChanged(it) }
                adapter.notifyItemChanged(adapter.currentActivity.viewModel.getPosition(guid))
                if (adapter.isRunning) {
                    // Stops at once and restarts 500 ms later on the main thread, so the service
                    // comes back up with the guid just stored.
                    Utils.stopVService(adapter.currentActivity)
                    Toasty.custom(
                        adapter.currentActivity,
                        "Server Changed !",
                        R.drawable.ic_cloud_done,
                        R.color.colorPrimary,
                        Toast.LENGTH_SHORT,
                        true,
                        true
                    )
                        .show()
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            V2RayServiceManager.startV2Ray(adapter.currentActivity)
                        }
                }
                Toasty.custom(
                    adapter.activity,
                    "${config.configType.text} : ${config.remarks}",
                    R.drawable.ic_checkmark,
                    R.color.main_blue,
                    Toast.LENGTH_SHORT,
                    true,
                    true
                ).show()

            }
            else if (selectedMethod == "Default" || selectedMethod == "Custom_SNI") {
                adapter.mmkv?.encode(SELECTED_SERVER, guid)

                if (!TextUtils.isEmpty(currentGuid))
                    adapter.currentActivity.viewModel.getPosition(currentGuid!!).let { adapter.notifyItemChanged(it) }

                adapter.notifyItemChanged(adapter.currentActivity.viewModel.getPosition(guid))
                if (adapter.isRunning) {
                    Utils.stopVService(adapter.currentActivity)
                    Toasty.custom(
                        adapter.currentActivity,
                        "Custom Config Selected !",
                        R.drawable.ic_cloud_done,
                        R.color.colorPrimary,
                        Toast.LENGTH_SHORT,
                        true,
                        true
                    )
                        .show()
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            V2RayServiceManager.startV2Ray(adapter.currentActivity)
                        }
                }
                Toasty.custom(
                    adapter.activity,
                    "${config.configType.text} : ${config.remarks}",
                    R.drawable.ic_checkmark,
                    R.color.main_blue,
                    Toast.LENGTH_SHORT,
                    true,
                    true
                ).show()

            }

            // This holds for both branches and also when neither of them ran.
            if (config.configType == EConfigType.SHADOWSOCKS) {
                AppPreferences.setPkg(PkgList.Custom)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ServerViewHolder(
            ItemMainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ServerViewHolder) {
            val viewHolder = holder

            // The list is read again for each value, so position must be within the list that
            // getItemCount reported.
            val guid = currentActivity.viewModel.getServerList()[position].guid
            val config = currentActivity.viewModel.getServerList()[position].config
            val outbound = config.proxyOutbound

            val item = AppPreferences.getServerAffiliationInfo(guid)
            // first connect
            if (item?.getTestDelayString() == "" || item == null) {
                testDelay(guid, outbound?.serverAddress.toString(), viewHolder)
            }
            // server with delay
            else {
                viewHolder.binding.tvDelay.visibility = View.VISIBLE
                viewHolder.binding.delayProgress.visibility = View.GONE
                viewHolder.binding.tvDelay.text = item.getTestDelayString()
            }
            viewHolder.binding.tvName.text = config.remarks

            // The selected row gets the indicator and a tinted card. Because of the == true test,
            // a null isDarkTheme picks the light colors.
            if (guid == mmkv?.decodeString(SELECTED_SERVER)) {
                viewHolder.binding.selectedIndicator.visibility = View.VISIBLE
                if (AppPreferences.isDarkTheme == true) {
                    viewHolder.binding.cardServer.setCardBackgroundColor(Color.parseColor("#253347"))
                } else {
                    viewHolder.binding.cardServer.setCardBackgroundColor(Color.parseColor("#EBF1FF"))
                }
            } else {
                viewHolder.binding.selectedIndicator.visibility = View.GONE


                if (AppPreferences.isDarkTheme == true) {
                    viewHolder.binding.cardServer.setCardBackgroundColor(Color.parseColor("#272D35"))
                } else {
                    viewHolder.binding.cardServer.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"))
                }
            }



            // Shadowsocks and Trojan get fixed labels, with Trojan drawn at 11sp. Every other type
            // shows its enum name at 12sp.
            when (config.configType) {
                EConfigType.SHADOWSOCKS -> {
                    viewHolder.binding.tvType.text = "S.Socks"
                    viewHolder.binding.tvType.setTextSize(12f)

                }
                EConfigType.TROJAN -> {
                    viewHolder.binding.tvType.setTextSize(11f)
                    viewHolder.binding.tvType.text = "TROJAN"

                }
                else -> {
                    viewHolder.binding.tvType.text = config.configType.name
                    viewHolder.binding.tvType.setTextSize(12f)
                }
            }



            // A null outbound prints as "null : null", because string templates render null that
            // way.
            viewHolder.binding.tvAddress.text = "${outbound?.serverAddress} : ${outbound?.serverPort}"
            viewHolder.binding.tvAddedTime.text = config.addedTimeText


            viewHolder.binding.btnShare.setOnClickListener { showShareDialog(this,guid, it) }
            viewHolder.binding.tvDelay.setOnClickListener { onTestDelayClick(this,guid, outbound, viewHolder, it) }
            viewHolder.binding.btnEdit.setOnClickListener { openServerDetail(guid,this, it)}
            // position is captured when the row is bound. onItemMove and removeServer rebind the
            // shifted rows, so the captured value follows the row.
            viewHolder.binding.btnRemove.setOnClickListener{ onRemoveClick(guid,this,position,it) }
            viewHolder.binding.cardServer.setOnClickListener{ onServerItemClick(this,config,guid,it) }


        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        currentActivity.viewModel.swapServer(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        if (toPosition>fromPosition){
            notifyItemRangeChanged(
                fromPosition,
                toPosition - fromPosition + 1
            )
        }else{
            notifyItemRangeChanged(
                toPosition,
                fromPosition - toPosition + 1
            )
        }

        return true
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onItemDismiss(position: Int) {


        // A position outside the list returns without changing anything.
        val guid = currentActivity.viewModel.getServerList().getOrNull(position)?.guid ?: return

        if (guid != mmkv?.decodeString(SELECTED_SERVER)) {
            // the selected server is never removed; the rows after it are rebound, so their
            // captured positions follow the shift
            removeServer(guid, position)
        } else {
            // its swiped row is put back
            notifyItemChanged(position)
        }
    }

    override fun onItemClear() {
    }

    /**
     * Reads the viewModel list on each call, so the count always matches what onBindViewHolder
     * indexes into.
     */
    override fun getItemCount(): Int {
        return currentActivity.viewModel.getServerList().size
    }

    /**
     * Hides the delay text behind the progress bar, pings ip on the IO dispatcher in the
     * activity's lifecycleScope, then switches to the main thread to store and show the result.
     */
    fun testDelay(guid: String, ip: String, holder: ServerViewHolder) {

        holder.binding.delayProgress.visibility = View.VISIBLE
        holder.binding.tvDelay.visibility = View.GONE
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val delay = PingUtil.ping(ip)
            // Runs as a child of the IO coroutine, so the view updates happen on the main thread
            // and stop when the lifecycle scope is cancelled.
            launch(Dispatchers.Main) {
                try {
                    // Stored before the row check, so the value is cached even when the holder now
                    // shows another server, and the next bind of this guid shows it without
                    // pinging.
                    AppPreferences.updateTestDelay(guid, delay)
                    // A holder recycled for another server while the ping ran keeps that server's row
                    if (currentActivity.viewModel.getServerList().getOrNull(holder.bindingAdapterPosition)?.guid != guid) return@launch
                    holder.binding.tvDelay.visibility = View.VISIBLE
                    holder.binding.delayProgress.visibility = View.GONE
                    holder.binding.tvDelay.text = "${delay.toInt()}ms"


                } catch (e: java.lang.Exception) {
                    e.toString()
                }

                val v = delay.toString()

            }
        }

    }

    /**
     * Removes by guid, then rebinds from position onward so that the rows after it get listeners
     * holding their new positions. Removing index 1 of 5 leaves 4 and calls
     * notifyItemRangeChanged(1, 4).
     */
    private fun removeServer(guid: String, position: Int) {
        currentActivity.viewModel.removeServer(guid)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, currentActivity.viewModel.getServerList().size)
    }




    /**
     * The only holder onCreateViewHolder makes, so the ServerViewHolder check in onBindViewHolder
     * holds for every holder this adapter creates.
     */
    class ServerViewHolder(val binding: ItemMainBinding) :
        BaseViewHolder(binding.root)

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
