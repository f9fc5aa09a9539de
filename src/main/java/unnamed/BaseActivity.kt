/*
 * An open AppCompatActivity base that other activities can extend; it adds nothing itself.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
