/*
 * Wraps the barcode library's scan screen so callers get a plain activity result. The launcher is
 * created with the activity and launched once in onCreate. Its callback sets RESULT_OK with the
 * text only when a code was read, and finishes in every case.
 */
package com.zenriro.alphav2ray.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Scans one QR code with the library's camera screen and returns its text as "SCAN_RESULT".
 */
class ScannerActivity : AppCompatActivity() {
    /**
     * Registered at construction, since result launchers must be registered before the activity is
     * started.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result -> onScanResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the pending scan's result goes to the re-registered launcher, so the
        // scan is not launched again.
        if (savedInstanceState == null) {
            scanLauncher.launch(ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false))
        }
    }

    private fun onScanResult(result: ScanIntentResult) {
        // A cancelled scan gives null contents; the activity then finishes without setResult, so
        // the caller sees RESULT_CANCELED.
        if (result.contents != null) {
            setResult(RESULT_OK, Intent().putExtra("SCAN_RESULT", result.contents))
        }
        finish()
    }
}
