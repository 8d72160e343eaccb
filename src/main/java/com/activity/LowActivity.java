package com.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plain screens that set up their own views, without components.
 */
public class LowActivity extends AppCompatActivity {
}
