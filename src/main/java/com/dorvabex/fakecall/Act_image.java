/*
 * Lets the user enter a caller name and number and pick a photo from the gallery, then stores them
 * in the "clock_position" preferences under "name", "phone" and "my_photo". Tapping the image
 * sends a pick request. onActivityResult decodes the chosen picture into the static
 * Global.tmpbitmap, and the save handler later encodes it with Global.BitMapToString. Save stores
 * nothing unless both text fields are non-empty, and it finishes the activity once the editor is
 * applied.
 */
package com.dorvabex.fakecall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Caller setup. The name, number and photo saved here are what CallingAct shows.
 */
public class Act_image extends Activity {

    EditText number, name;
    ImageView img;
    Button save;
    /**
     * Request code that onActivityResult matches, so only results of this gallery pick are
     * handled.
     */
    private final int PICK = 1;
    SharedPreferences sp_clock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageset);
        sp_clock = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

        img = findViewById(R.id.img);
        name = findViewById(R.id.name);
        number = findViewById(R.id.number);
        save = findViewById(R.id.save);
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PICK);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String n = name.getText().toString();
                String p = number.getText().toString();
                // Length is checked without trimming, so a field holding only spaces passes.
                if (n.length() == 0 || p.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter the caller's name and number",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = sp_clock.edit();
                editor.putString("name", n);
                editor.putString("phone", p);
                // A photo is written only if one was decoded. Otherwise any earlier "my_photo"
                // value in the file is left in place.
                if (Global.tmpbitmap != null) {
                    editor.putString("my_photo", Global.BitMapToString(Global.tmpbitmap));
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so finish can follow straight away.
                editor.apply();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK) {
            // The try-with-resources block closes the stream after decoding. A failed open or read
            // skips to the catch block before any field is touched.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                Global.selectedImageUri = data.getData();
                // decodeStream yields null for bytes that are not an image. That clears the
                // preview and leaves save with no photo to store.
                Global.tmpbitmap = BitmapFactory.decodeStream(inputStream);
                img.setImageBitmap(Global.tmpbitmap);
            } catch (Exception e) {
                // An unreadable pick keeps the photo shown before.
            }
        }
    }
}
