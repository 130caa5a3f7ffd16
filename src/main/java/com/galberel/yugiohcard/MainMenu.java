/*
 * Runs the card editor form: four spinners and eleven text fields collect a card's details, and
 * the generate button packs their current values into a Bundle and starts MainActivity with it.
 * The form survives pauses through the default SharedPreferences: onPause writes every spinner
 * position and text, and onResume reads them back. The card-type listener also keeps the monster
 * attribute position under its own key while Spell or Trap swaps spinner2 to a list of kinds and
 * hides the monster-only widgets. Dialogs built on demand clear the form, edit the name or
 * description in a separate box, and confirm exit on Back. The options menu opens store pages, the
 * About screen or the home screen.
 */
package com.galberel.yugiohcard;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * One onClick serves all four buttons; it tells them apart by view id.
 */
public class MainMenu extends ActionBarActivity implements View.OnClickListener
{
	Button btNamePlus, btDescriptionPlus, btgenerate, btclear;
	SharedPreferences sharedPreferences;
	Spinner spinner1, spinner2, spinner3, spinner4;
	EditText etDialogEt, etName, etCirculation, etSetIdName, etSetIdNumber, etMonsterType, etDescription, etAtt, etDef, etCreator, etYear, etSerialNumber;
	TextView tvcardtype, tvproperty, tvlevel, tvname, tvrarity, tvcirculation, tvsetid, tvtype, tvdes, tvatt, tvcreater, tvyear, tvserial;
	SpinnerAdapter myAdapter1, myAdapter2, myAdapter3, myAdapter4;
	/**
	 * Built once in onCreate. The card-type listener reassigns property to whichever list spinner2
	 * currently shows.
	 */
	ArrayList<SpinnerInfo> cardtypes, property, stars, rarity;
	// Card type last handled by the spinner1 listener; -1 until its first call after launch.
	int previousPosition = -1;
	/**
	 * Set only by the generate branch of onClick, so each value stays from the last generate until
	 * the next one.
	 */
	String cardType, cardProperty, cardLevel, cardName, cardCirculation, cardSetIdName, cardSetIdNumber, cardMonsterType, cardDescription, cardAtt, cardDef, cardCreator, cardYear, cardSerialNumber, cardRarity;
	/**
	 * Both the clear dialog and the edit dialog assign alertDialog, so it refers to whichever of
	 * the two was opened last.
	 */
	AlertDialog alertDialog , exitDialog ;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//Millennial Media
		MMSDK.initialize(this);
		setContentView(R.layout.activity_main_menu);
		MMAdView adview = (MMAdView) findViewById(R.id.AdView);
		MMRequest request = new MMRequest();
		adview.setMMRequest(request);
		adview.getAd();
		
		try 
		{
		    // Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to
		    // false. If the field is absent or not accessible, the exception is swallowed and the
		    // default stays.
		    ViewConfiguration config = ViewConfiguration.get(this);
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		    if(menuKeyField != null) 
		    {
		    	menuKeyField.setAccessible(true);
		    	menuKeyField.setBoolean(config, false);
		    	}
		} 
		catch (Exception ex) 
		{
		// Ignore
		}
       
		Drawable back = getResources().getDrawable(R.drawable.back5); 
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(back);
	
		
		//get instance of SharedPreferences
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences (this);
		
		String fontPath = "fonts/Yu-Gi-Oh! Matrix Book.ttf";
		//create font
		Typeface.createFromAsset(getAssets(), fontPath);
				
		//find widget
		tvcardtype = (TextView) findViewById (R.id.textView1);
		tvproperty = (TextView) findViewById (R.id.textView2);
		tvlevel = (TextView) findViewById (R.id.textView3);
		tvname = (TextView) findViewById (R.id.textView4);
		tvrarity = (TextView) findViewById (R.id.textView5);
		tvcirculation = (TextView) findViewById (R.id.textView6);
		tvsetid = (TextView) findViewById (R.id.textView7);
		tvtype = (TextView) findViewById (R.id.textView8);
		tvdes = (TextView) findViewById (R.id.textView9);
		tvatt = (TextView) findViewById (R.id.textView10);
		tvcreater = (TextView) findViewById (R.id.textView11);
		tvyear = (TextView) findViewById (R.id.textView12);
		tvserial = (TextView) findViewById (R.id.textView13);
		
		// Each list gets its own adapter. spinner2 starts on the attribute list, and the card-type
		// listener later replaces its adapter.
		cardtypes = populateListCardTypes();
		property = populateListProperty();
		stars = populateListStars();
		rarity = populateListRarity();
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinner3 = (Spinner) findViewById(R.id.spinner3);
		spinner4 = (Spinner) findViewById(R.id.spinner4);
		myAdapter1 = new SpinnerAdapter(MainMenu.this, android.R.layout.simple_spinner_item, cardtypes);
		myAdapter2 = new SpinnerAdapter(MainMenu.this, android.R.layout.simple_spinner_item, property);
		myAdapter3 = new SpinnerAdapter(MainMenu.this, android.R.layout.simple_spinner_item, stars);
		myAdapter4 = new SpinnerAdapter(MainMenu.this, android.R.layout.simple_spinner_item, rarity);
		spinner1.setAdapter(myAdapter1);
		spinner2.setAdapter(myAdapter2);
		spinner3.setAdapter(myAdapter3);
		spinner4.setAdapter(myAdapter4);
				
		// Runs after setAdapter and after the setSelection in loadSavedPreferences, not only on
		// user taps. That is why previousPosition starts at -1: it marks the first call after
		// launch, which follows the restore.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> parentView,
										View selectedItemView,
										int position, long id) 
			{
			
			// Positions 6 and 7 are "Spell" and "Trap" in populateListCardTypes. Reordering that list
			// changes which types hide the monster fields.
			if (position == 6)
			{
				// Coming from a monster type, spinner2 shows the attribute, kept for the way back.
				// On the first call after launch it shows the restored spell kind, reapplied below.
				int current = spinner2.getSelectedItemPosition();
				// Only a monster type (0 to 5) leaves an attribute in spinner2. Going from Trap to
				// Spell, spinner2 holds trap kinds, so saving here would overwrite the attribute
				// kept for the way back.
				if (previousPosition >= 0 && previousPosition < 6)
					savePreferences("keyAttribute", current);
				property = populateListSpell();
				myAdapter2 = new SpinnerAdapter
						(MainMenu.this, android.R.layout.simple_spinner_item, property);
				myAdapter2.notifyDataSetChanged();
				spinner2.setAdapter(myAdapter2);
				// Example: keyCardType 6 and keyProperty 3 are restored. onResume first sets
				// spinner2 to 3 on the attribute list (Wind), current reads 3, and after the spell
				// adapter goes in, 3 selects Quick-Play.
				if (previousPosition < 0)
					spinner2.setSelection(current);
													
				// Level, monster type, ATK and DEF only apply to monsters. Only the widgets are
				// hidden; their contents stay and are still read on generate and saved on pause.
				tvlevel.setVisibility(View.GONE);
				spinner3.setVisibility(View.GONE);
				tvtype.setVisibility(View.GONE);
				etMonsterType.setVisibility(View.GONE);
				tvatt.setVisibility(View.GONE);
				etAtt.setVisibility(View.GONE);
				etDef.setVisibility(View.GONE);
			}
		
			else if (position == 7)
			{
				// Same steps as the Spell branch, with the three-entry trap list in spinner2.
				int current = spinner2.getSelectedItemPosition();
				if (previousPosition >= 0 && previousPosition < 6)
					savePreferences("keyAttribute", current);
				property = populateListTrap();
				myAdapter2 = new SpinnerAdapter
						(MainMenu.this, android.R.layout.simple_spinner_item, property);
				myAdapter2.notifyDataSetChanged();
				spinner2.setAdapter(myAdapter2);
				if (previousPosition < 0)
					spinner2.setSelection(current);
													
				tvlevel.setVisibility(View.GONE);
				spinner3.setVisibility(View.GONE);
				tvtype.setVisibility(View.GONE);
				etMonsterType.setVisibility(View.GONE);
				tvatt.setVisibility(View.GONE);
				etAtt.setVisibility(View.GONE);
				etDef.setVisibility(View.GONE);
			}	
			else 
			{
				// Setting a new adapter resets spinner2's selection, so the current attribute
				// position is saved first and reapplied after the swap. Coming from Spell or Trap,
				// spinner2 shows their kinds, and the attribute saved on leaving is reapplied.
				if (previousPosition < 6)
					savePreferences("keyAttribute", spinner2.getSelectedItemPosition());
				property = populateListProperty();
				myAdapter2 = new SpinnerAdapter
						(MainMenu.this, android.R.layout.simple_spinner_item, property);
				myAdapter2.notifyDataSetChanged();
				spinner2.setAdapter(myAdapter2);
								
				tvlevel.setVisibility(View.VISIBLE);
				spinner3.setVisibility(View.VISIBLE);
				tvtype.setVisibility(View.VISIBLE);
				etMonsterType.setVisibility(View.VISIBLE);
				tvatt.setVisibility(View.VISIBLE);
				etAtt.setVisibility(View.VISIBLE);
				etDef.setVisibility(View.VISIBLE);
				// Restores the saved attribute position, or position 0 when nothing was stored.
				spinner2.setSelection(sharedPreferences.getInt("keyAttribute", 0));
			}
			// Recorded after the branch so the next call knows what spinner2 held. Example: on
			// Effect (1) with Water (4), choosing Spell saves keyAttribute 4. Choosing Fusion (3)
			// afterwards sees previousPosition 6, skips the save, and restores 4, which is Water.
			previousPosition = position;
						
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) 
			{
			}
			
		});
		
		//find id
		btgenerate = (Button) findViewById (R.id.btgenerate);
		btgenerate.setOnClickListener(this);
		btclear = (Button) findViewById (R.id.btclear);
		btclear.setOnClickListener(this);
		btNamePlus = (Button) findViewById (R.id.btNamePlus);
		btNamePlus.setOnClickListener(this);
		btDescriptionPlus = (Button) findViewById (R.id.btDescriptionPlus);
		btDescriptionPlus.setOnClickListener(this);
		// The card-type listener above uses etMonsterType, etAtt and etDef. It is called only
		// after onCreate returns, so these lookups still run before its first use.
		etName = (EditText) findViewById (R.id.etName);
		etCirculation = (EditText) findViewById (R.id.etCirculation);
		etSetIdName = (EditText) findViewById (R.id.etSetIdName);
		etSetIdNumber = (EditText) findViewById (R.id.etSetIdNumber);
		etMonsterType = (EditText) findViewById (R.id.etMonsterType);
		etDescription = (EditText) findViewById (R.id.etDescription);
		etAtt = (EditText) findViewById (R.id.etAtt);
		etDef = (EditText) findViewById (R.id.etDef);
		etCreator = (EditText) findViewById (R.id.etCreator);
		etYear = (EditText) findViewById (R.id.etYear);
		etSerialNumber = (EditText) findViewById (R.id.etSerialNumber);
		
	}//end oncreate
	
	/**
	 * Positions in this list are what keyCardType stores. Reordering entries would shift restored
	 * choices and the 6 and 7 checks in the listener.
	 */
	public ArrayList<SpinnerInfo> populateListCardTypes(){
		 
        ArrayList<SpinnerInfo> cardtypes = new ArrayList<SpinnerInfo>();
 
        cardtypes.add(new SpinnerInfo("Normal", R.drawable.iconnormal));
        cardtypes.add(new SpinnerInfo("Effect", R.drawable.iconeffect));
        cardtypes.add(new SpinnerInfo("Ritual", R.drawable.iconritual));
        cardtypes.add(new SpinnerInfo("Fusion", R.drawable.iconfusion));
        cardtypes.add(new SpinnerInfo("Synchro", R.drawable.iconsynchro));
        cardtypes.add(new SpinnerInfo("Xyz", R.drawable.iconxyz));
        cardtypes.add(new SpinnerInfo("Spell", R.drawable.iconspell));
        cardtypes.add(new SpinnerInfo("Trap", R.drawable.icontrap));

        return cardtypes;
    }

	/**
	 * Positions here are stored under keyAttribute, and under keyProperty when a monster type is
	 * selected on pause.
	 */
	public ArrayList<SpinnerInfo> populateListProperty(){
		 
        ArrayList<SpinnerInfo> property = new ArrayList<SpinnerInfo>();
 
        property.add(new SpinnerInfo("Dark", R.drawable.icondark));
        property.add(new SpinnerInfo("Light", R.drawable.iconlight));
        property.add(new SpinnerInfo("Earth", R.drawable.iconearth));
        property.add(new SpinnerInfo("Wind", R.drawable.iconwind));
        property.add(new SpinnerInfo("Water", R.drawable.iconwater));
        property.add(new SpinnerInfo("Fire", R.drawable.iconfire));
        property.add(new SpinnerInfo("Divine", R.drawable.icondivine));

        return property;
    }

	/**
	 * Position i is level i + 1; for example, position 3 is labeled "x 4". Every entry uses the
	 * same star drawable, and generate sends the label text, not a number.
	 */
	public ArrayList<SpinnerInfo> populateListStars(){
		 
        ArrayList<SpinnerInfo> stars = new ArrayList<SpinnerInfo>();
 
        stars.add(new SpinnerInfo("x 1", R.drawable.star1));
        stars.add(new SpinnerInfo("x 2", R.drawable.star1));
        stars.add(new SpinnerInfo("x 3", R.drawable.star1));
        stars.add(new SpinnerInfo("x 4", R.drawable.star1));
        stars.add(new SpinnerInfo("x 5", R.drawable.star1));
        stars.add(new SpinnerInfo("x 6", R.drawable.star1));
        stars.add(new SpinnerInfo("x 7", R.drawable.star1));
        stars.add(new SpinnerInfo("x 8", R.drawable.star1));
        stars.add(new SpinnerInfo("x 9", R.drawable.star1));
        stars.add(new SpinnerInfo("x 10", R.drawable.star1));
        stars.add(new SpinnerInfo("x 11", R.drawable.star1));
        stars.add(new SpinnerInfo("x 12", R.drawable.star1));

        return stars;
    }

	/**
	 * Three rarities. spinner4 is never swapped, so keyRarity always refers to this list.
	 */
	public ArrayList<SpinnerInfo> populateListRarity(){
		 
        ArrayList<SpinnerInfo> rarity = new ArrayList<SpinnerInfo>();
 
        rarity.add(new SpinnerInfo("Common", -1));
        rarity.add(new SpinnerInfo("Rare", -1));
        rarity.add(new SpinnerInfo("Ultra Rare", -1));

        return rarity;
    }

	/**
	 * Six spell kinds. When Spell is selected, keyProperty stores a position in this list.
	 */
	public ArrayList<SpinnerInfo> populateListSpell(){
		 
        ArrayList<SpinnerInfo> spell = new ArrayList<SpinnerInfo>();
 
        spell.add(new SpinnerInfo("Normal", R.drawable.iconspellnormal));
        spell.add(new SpinnerInfo("Equip", R.drawable.iconequip));
        spell.add(new SpinnerInfo("Continuous", R.drawable.iconcontinuous));
        spell.add(new SpinnerInfo("Quick-Play", R.drawable.iconquickplay));
        spell.add(new SpinnerInfo("Field", R.drawable.iconfield));
        spell.add(new SpinnerInfo("Ritual", R.drawable.iconspellritual));

        return spell;
    }

	/**
	 * Three trap kinds. When Trap is selected, keyProperty stores a position in this list.
	 */
	public ArrayList<SpinnerInfo> populateListTrap(){
		 
        ArrayList<SpinnerInfo> trap = new ArrayList<SpinnerInfo>();
 
        trap.add(new SpinnerInfo("Normal", R.drawable.iconspellnormal));
        trap.add(new SpinnerInfo("Continuous", R.drawable.iconcontinuous));
        trap.add(new SpinnerInfo("Counter", R.drawable.iconcounter));

        return trap;
    }
	
	/**
	 * Ids other than the four listed buttons fall through with no action.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.btNamePlus:
		    createEditTextDialog("Card Name");
			break;
		case R.id.btDescriptionPlus:
			createEditTextDialog("Card Description");
			break;
		case R.id.btgenerate:
			// get selected items
			if (spinner1.getSelectedItem() != null) 
			    {
			        SpinnerInfo myCardType = (SpinnerInfo)spinner1.getSelectedItem();
			        cardType = myCardType.getName();
			    }
			if (spinner2.getSelectedItem() != null) 
			    {
			        SpinnerInfo myProperty = (SpinnerInfo)spinner2.getSelectedItem();
			        cardProperty = myProperty.getName();
			    }
			
			// The level is read even when spinner3 is hidden, so Spell and Trap bundles still
			// carry a level label.
			if (spinner3.getSelectedItem() != null) 
			    {
			        SpinnerInfo myLevel = (SpinnerInfo)spinner3.getSelectedItem();
			        cardLevel = myLevel.getName();
			    }
			if (spinner4.getSelectedItem() != null) 
			    {
			        SpinnerInfo myRarity = (SpinnerInfo)spinner4.getSelectedItem();
			        cardRarity = myRarity.getName();
			    }
			
			// Every text field is read whatever its visibility, so hidden monster fields pass on
			// their old text.
			cardName = etName.getText().toString();
			cardCirculation = etCirculation.getText().toString();
			cardSetIdName = etSetIdName.getText().toString();
			cardSetIdNumber = etSetIdNumber.getText().toString();
			cardMonsterType = etMonsterType.getText().toString();
			cardDescription = etDescription.getText().toString();
			cardAtt = etAtt.getText().toString();
			cardDef = etDef.getText().toString();
			cardCreator = etCreator.getText().toString();
			cardYear = etYear.getText().toString();
			cardSerialNumber = etSerialNumber.getText().toString();
			
			//use bundle
			Bundle basket = new Bundle();
			basket.putString("keyCardType", cardType);
			basket.putString("keyProperty", cardProperty);
			basket.putString("keyLevel", cardLevel);
			basket.putString("keyRarity", cardRarity);
			basket.putString("keyCardName", cardName);
			basket.putString("keyCirculation", cardCirculation);
			basket.putString("keySetIdName", cardSetIdName);
			basket.putString("keySetIdNumber", cardSetIdNumber);
			basket.putString("keyMonsterType", cardMonsterType);
			basket.putString("keyDescription", cardDescription);
			basket.putString("keyCardAtt", cardAtt);
			basket.putString("keyCardDef", cardDef);
			basket.putString("keyCreator", cardCreator);
			basket.putString("keyYear", cardYear);
			basket.putString("keySerialNumber", cardSerialNumber);

			// Explicit intent to MainActivity. The bundle is copied into its extras.
			Intent intentGenerate = new Intent (this, MainActivity.class);
			intentGenerate.putExtras(basket);
			
			startActivity(intentGenerate);
			break;
		case R.id.btclear:
			createClearDialog();
			break;
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId())
		{
		case R.id.Rate:
			// The market: scheme is handled by a store app. When none is installed, startActivity
			// throws ActivityNotFoundException and the same listing opens as a web page instead.
			final Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
			final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try
			{
				startActivity(goToMarket);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent (Intent.ACTION_VIEW, 
						Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
			}
				break;
		case R.id.about:
			Intent about = new Intent (this, About.class);
			startActivity(about);
			break;		
		case R.id.more:
			// Opens a store search for the publisher's apps rather than this app's page.
			Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://search?q=pub:SampleStudio"));
			// Like Rate, falls back to the web store when no app handles market: links.
			try
			{
				startActivity(i);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent (Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio")));
			}
	        break;
		case R.id.exit:
			// Starts the home screen in a new task without calling finish, so this activity is
			// only paused and onPause still saves the form.
			Intent homeScreen = new Intent(Intent.ACTION_MAIN);
			homeScreen.addCategory(Intent.CATEGORY_HOME);
			homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeScreen);
			break;
		}
		// Returns false for every item, including the ones handled above.
		return false;
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		//save with sharedPreferences
	    savePreferences("keyCardType", spinner1.getSelectedItemPosition());
	    savePreferences("keyProperty", spinner2.getSelectedItemPosition());
	    savePreferences("keyLevel", spinner3.getSelectedItemPosition());
	    savePreferences("keyRarity", spinner4.getSelectedItemPosition());
	    savePreferences("keyCardName", etName.getText().toString());
	    savePreferences("keyCirculation", etCirculation.getText().toString());
	    savePreferences("keySetIdName", etSetIdName.getText().toString());
	    savePreferences("keySetIdNumber", etSetIdNumber.getText().toString());
	    savePreferences("keyMonsterType", etMonsterType.getText().toString());
	    savePreferences("keyDescription", etDescription.getText().toString());
	    savePreferences("keyCardAtt", etAtt.getText().toString());
	    savePreferences("keyCardDef", etDef.getText().toString());
	    savePreferences("keyCreator", etCreator.getText().toString());
	    savePreferences("keyYear", etYear.getText().toString());
	    savePreferences("keySerialNumber", etSerialNumber.getText().toString());
	    
	}

	@Override
	protected void onResume() 
	{
		// Reloads the form every time the activity returns to the foreground, not only on first
		// launch.
		super.onResume();
		//load saved data
		loadSavedPreferences();
	}
	
	/**
	 * Each call opens its own editor and commits synchronously, so onPause performs fifteen
	 * separate commits.
	 */
	private void savePreferences(String key, String value)
	{
	    SharedPreferences sharedPreferences = 
	          PreferenceManager.getDefaultSharedPreferences (this); 
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putString(key, value);
	    editor.commit();
	    
	}
	/**
	 * Also used by the card-type listener for keyAttribute, which the form restore never reads
	 * directly.
	 */
	private void savePreferences(String key, int value) 
	{
	    SharedPreferences sharedPreferences = 
	          PreferenceManager.getDefaultSharedPreferences (this); 
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt(key, value);
	    editor.commit();
	    
	}
	/**
	 * Missing keys fall back to position 0 and empty text, which gives a fresh install Normal,
	 * Dark, level "x 1", Common and blank fields. spinner1 is set first, but its listener only
	 * runs afterwards.
	 */
	private void loadSavedPreferences()
	{
	    SharedPreferences sharedPreferences = 
	          PreferenceManager.getDefaultSharedPreferences (this);
	    spinner1.setSelection (sharedPreferences.getInt("keyCardType", 0));
	    spinner2.setSelection (sharedPreferences.getInt("keyProperty", 0));
	    spinner3.setSelection (sharedPreferences.getInt("keyLevel", 0));
	    spinner4.setSelection (sharedPreferences.getInt("keyRarity", 0));
	    etName.setText (sharedPreferences.getString("keyCardName", ""));
	    etCirculation.setText(sharedPreferences.getString("keyCirculation", ""));
	    etSetIdName.setText (sharedPreferences.getString("keySetIdName", ""));
	    etSetIdNumber.setText (sharedPreferences.getString("keySetIdNumber", ""));
	    etMonsterType.setText (sharedPreferences.getString("keyMonsterType", ""));
	    etDescription.setText (sharedPreferences.getString("keyDescription", ""));
	    etAtt.setText (sharedPreferences.getString("keyCardAtt", ""));
	    etDef.setText (sharedPreferences.getString("keyCardDef", ""));
	    etCreator.setText (sharedPreferences.getString("keyCreator", ""));
	    etYear.setText (sharedPreferences.getString("keyYear", ""));
	    etSerialNumber.setText (sharedPreferences.getString("keySerialNumber", ""));
	}
	
	/**
	 * Builders stay in fields across calls; each dialog method replaces its builder before use.
	 */
	AlertDialog.Builder alertDialogBuilder;
	AlertDialog.Builder exitDialogBuilder;
	/**
	 * Yes empties the eleven text fields but leaves all four spinners as they are. Preferences
	 * change only at the next onPause.
	 */
	private void createClearDialog()
    {
    // Build an AlertDialog
		alertDialogBuilder = new AlertDialog.Builder(this);
		
		//set alert dialog title
		alertDialogBuilder.setTitle("Clear");
		
		//set dialog message
		alertDialogBuilder
		  .setMessage("Clear the card information?")
		  .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		  {
            public void onClick(DialogInterface dialog, int id) 
            {
            	//set contents empty
            	etName.setText("");
        	    etCirculation.setText("");
        	    etSetIdName.setText ("");
        	    etSetIdNumber.setText ("");
        	    etMonsterType.setText ("");
        	    etDescription.setText ("");
        	    etAtt.setText ("");
        	    etDef.setText ("");
        	    etCreator.setText ("");
        	    etYear.setText ("");
        	    etSerialNumber.setText ("");
             
            }
        })
		  .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		  {
            public void onClick(DialogInterface dialog, int id) 
            {
            	//if this button is clicked., just close
            	//the dialog box and do not action anything
            	dialog.cancel();
            }
        });
		//create alert dialog
		alertDialog = alertDialogBuilder.create();
		
		//show alert dialog
		alertDialog.show();	  	  
    }
	
    /**
     * Yes closes the dialog and finishes the activity. Rate opens the store listing with the same
     * web fallback as the Rate menu item. Like Cancel, Rate closes the dialog through the default
     * AlertDialog button handling.
     */
    private void createExitDialog()
    {
    	//build an alertdialog
    	exitDialogBuilder = new AlertDialog.Builder(this);
    
    	//set alert dialog title
    	exitDialogBuilder.setTitle("Exit");
    
    	//set dialog message
    	exitDialogBuilder
    	.setMessage("Exit the app?")
    	.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int id) 
    		{
    			dialog.cancel();
    			finish();
    		}
    	})
    	.setNeutralButton("Rate", new DialogInterface.OnClickListener() 
    	{
         // clicking rating button 
         @Override
         public void onClick(DialogInterface dialog, int which) 
         {
         	final Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
	        	
         	final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        	
         	try
         	{
         		startActivity(goToMarket);
         	}
         	catch (ActivityNotFoundException e)
         	{
         		startActivity(new Intent (Intent.ACTION_VIEW, 
         				Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
         	}
         }
     })
     .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
     {
        public void onClick(DialogInterface dialog, int id) 
        {
        	//if exit button is clicked, just close
        	//the dialog box and do not action anything
        	dialog.cancel();
        }
    });
    
    //create an alertdialog
    exitDialog = exitDialogBuilder.create();
    
    //show an alertdialog
    exitDialog.show();	  	  
}
	
	
	/**
	 * The title picks the form field: the box starts with that field's text and Ok copies the box
	 * back into it. A title other than the two handled ones shows the box but changes nothing.
	 */
	private void createEditTextDialog(String title)
    {	
		
	alertDialogBuilder = new AlertDialog.Builder(MainMenu.this);
	alertDialogBuilder.setTitle(title);
	alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	 {
	      public void onClick(DialogInterface dialog, int id) 
	      {
	    	  //here, pass the edittext to first
	    	  //edittext or second edittext
	    	 if (title.equals("Card Name")) 
	    		 etName.setText(etDialogEt.getText().toString());
	    	 else if (title.equals("Card Description")) 
	    		 etDescription.setText(etDialogEt.getText().toString());
	      }
	  })
	  .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	  {
	      public void onClick(DialogInterface dialog, int id) 
	      {
	      //if this button is clicked, just close
	      //the dialog box and do not action anything
	      dialog.cancel();
	      }
	  })
	  .setNeutralButton("Clear", new DialogInterface.OnClickListener() 
	  {	
		  public void onClick(DialogInterface dialog, int id)
		  {
			// replaced after show() so the dialog stays open
				
		  }
	 });
		
	// Inflated with no parent. It is attached to the dialog after create, with zero spacing on
	// every side.
	View view= LayoutInflater.from(MainMenu.this).inflate(R.layout.dialog_edittext, null);
	  
	// The Ok listener reads etDialogEt when it runs, so it always copies from the box of the
	// dialog just shown.
	etDialogEt = view.findViewById(R.id.etDialogEt);
		
	//here, get what is in this edittext and becomes to the edittext in dialog
	//based on the indexclicked
	 if (title.equals("Card Name")) 
	 {
		 	etDialogEt.setText(etName.getText().toString());
	 }
	 
	 else if (title.equals("Card Description")) 
	 {
		 	etDialogEt.setText(etDescription.getText().toString());
	 }
	
	// The dialog's buttons exist only after show, so the Clear handler is attached after the show
	// call below.
	alertDialog = alertDialogBuilder.create();
	  
	alertDialog.setView(view, 0,0,0,0);
	
	//show alert dialog
	alertDialog.show();	
	
	//clear edittext
    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() 
    {
		 @Override
		 public void onClick(View v) 
		 {
			 Boolean wantToCloseDialog = false;
			 // Empties only the dialog's box. The form field itself changes only if Ok is pressed
			 // afterwards.
			 etDialogEt.setText("");
			 if(wantToCloseDialog)
			 {
				 alertDialog.dismiss();
			 }
		//else dialog stays open
		 }
	});	    	  
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
	// Back opens the exit dialog instead of closing the activity. The method returns false for
	// every key and never calls super.
	if (keyCode == KeyEvent.KEYCODE_BACK)
	    {	
	    	createExitDialog();
	    }
	return false;
	}
}
