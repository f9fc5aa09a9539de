package com.zenriro.alphav2ray.ui

import androidx.appcompat.app.AppCompatActivity

class ScannerActivity : AppCompatActivity()
