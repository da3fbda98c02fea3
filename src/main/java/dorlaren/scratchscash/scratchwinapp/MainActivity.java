/*
 * Start screen that asks for a name. A tap on the go button trims the entered text; when it is not
 * empty, the name is stored as a new userMaster row and UserInterface opens, while an empty name
 * only shows a message.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import scratchcard.coy.scratchcard.R;

public class MainActivity extends AppCompatActivity {
    EditText nameInput;
    Button goButton;
    EarningsDatabase database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameInput=findViewById(R.id.editText1);
        goButton=findViewById(R.id.btnGo);
        database =new EarningsDatabase(this);
        goButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Comparing the trimmed text with an empty string means a name of only
                        // spaces is refused; each accepted tap inserts another row, even for a
                        // name already stored.
                        if(!Objects.equals(nameInput.getText().toString().trim(), ""))
                        {Toast.makeText(MainActivity.this,"धन्यवाद",Toast.LENGTH_LONG).show();
                            database.insertUser(nameInput.getText().toString().trim());
                            // The user row is written before the next screen starts, and this
                            // activity stays on the back stack since it is not finished.
                            startActivity(new Intent(MainActivity.this,UserInterface.class));
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this,"\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u0928\u093e\u092e \u0932\u093f\u0916\u0947, \u0914\u0930 \u092b\u093f\u0930 \u0906\u0917\u0947 \u092c\u0922\u0947\u0902.",Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );

    }


}
