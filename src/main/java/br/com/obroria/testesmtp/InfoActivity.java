package br.com.obroria.testesmtp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tela de informações: como usar o app.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
