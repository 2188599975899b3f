/*
 * Screen that shows the "code" string from its starting intent in the R.id.code text view.
 */
package com.tellevio.freegiftcard;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the code that Random_code_Screen ended on.
 */
public class generate_code extends BaseActivity {
    TextView codeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_code);
        codeText = (TextView) findViewById(R.id.code);
        // A missing extra gives null, which TextView.setText shows as empty text.
        codeText.setText(getIntent().getStringExtra("code"));
    }
}
