package br.com.evlebex.campeonatocarioca2013;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        // Expects an "arquivo" extra naming a file under the app's assets; if the intent has no
        // extras, getExtras() returns null and this throws.
        String arquivo = this.getIntent().getExtras().getString("arquivo");

        WebView sobreWebView = (WebView) findViewById(R.id.webViewSobre);
        // A fully transparent background lets the layout behind show through; it is set again
        // after loadUrl.
        sobreWebView.setBackgroundColor(Color.TRANSPARENT);
        sobreWebView.loadUrl("file:///android_asset/" + arquivo);
        sobreWebView.setBackgroundColor(Color.TRANSPARENT);
    }
}
