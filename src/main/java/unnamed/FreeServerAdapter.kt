package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenriro.alphav2ray.Servers_Activity

/**
 * The free servers of one protocol: each row is the stored MyServer of a guid in servers.
 */
class FreeServerAdapter(private val servers: ArrayList<String>, private val activity: Servers_Activity) :
    RecyclerView.Adapter<FreeServerAdapter.ViewHolder>() {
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
        TODO("issue 9")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("issue 9")
    }

    override fun getItemCount(): Int = servers.size
}
