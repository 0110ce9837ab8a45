/*
 * Shows the introduction screen, whose tappable text opens AndroidTimeActivity, and replaces the
 * back key with a feedback dialog that offers to rate the app, quit, or browse more apps in the
 * store.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Introduction extends Activity {
	
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.introduction);
	        
	        // A TextView serves as the tap target; if the layout has no view with id button,
	        // findViewById returns null and setOnClickListener throws.
	        TextView button = findViewById(R.id.button);
				
				button.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						Intent intent = new Intent(Introduction.this, AndroidTimeActivity.class);
			        	startActivity(intent);
						
					}
				});
   
	  }
	  /**
	   * Back never calls super, so the activity stays open until the dialog's Quit button calls
	   * finish.
	   */
	  public void onBackPressed() {
		  
		  AlertDialog.Builder builder =new AlertDialog.Builder(this);
			builder.setTitle("Share your experience with us by");
			
			builder
			.setMessage("Giving your valuable feedback")
			.setPositiveButton("Rate us",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					                
					// The market scheme needs an installed app that handles it; startActivity
					// throws ActivityNotFoundException when none does.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=renlevia.islamic.muslims.prayer.autosilent"));
					startActivity(intent);
					
				}
			  })
			.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					
					finish();
					
					}
				})
			.setNegativeButton("More Apps",
			  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
				  int id) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Publisher"));
					startActivity(intent);
				}
			});
			builder.create().show();
			}

	    
}
