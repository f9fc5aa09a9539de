package com.zenriro.alphav2ray

import androidx.appcompat.app.AppCompatActivity

class AboutActivity : AppCompatActivity()
