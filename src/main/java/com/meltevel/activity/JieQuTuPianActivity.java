/*
 * Displays a bitmap that the starting intent passes as a byte array under the key "bitmap".
 */
package com.meltevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltevel.R;

public class JieQuTuPianActivity extends AppCompatActivity {

    @BindView(R.id.ceshi_jietu)
    ImageView ceshiJietu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_qu_tu_pian);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent!=null
                ){
            // The starter must supply this extra; the bytes are decoded whole, from offset 0 to
            // their full length.
            byte[] bitmapByte = intent.getByteArrayExtra("bitmap");
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            ceshiJietu.setImageBitmap(bitmap);
        }
    }
}
