package com.obvino.markdownhelperkeyboard.setting_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvino.markdownhelperkeyboard.R

/**
 * The settings app: hosts the settings navigation graph, which opens on the settings home screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
