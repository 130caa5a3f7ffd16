/*
 * Drives the MainMenu editor under Robolectric and checks what the user would see. Each test calls
 * start() to build a fresh resumed activity, so controller and menu are replaced every time. After
 * each UI action the tests drain the main looper, so posted work such as spinner selection
 * callbacks and dialog button handlers has run before anything is asserted. The restart tests
 * destroy one controller and start another to check that saved values come back. Dialogs are found
 * as the latest dialog shown, so each press must directly follow the click that opened its dialog.
 */
package com.galberel.yugiohcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest
{
	/**
	 * The eleven EditTexts in the order MainActivity shows them after its four spinner values.
	 * generateShowsTheCardOnMainActivity relies on this by pairing shown[i] with fields[i - 4], so
	 * tvCardName at i = 4 goes with etName.
	 */
	static final int[] fields = {R.id.etName, R.id.etCirculation, R.id.etSetIdName, R.id.etSetIdNumber,
			R.id.etMonsterType, R.id.etDescription, R.id.etAtt, R.id.etDef, R.id.etCreator, R.id.etYear,
			R.id.etSerialNumber};

	ActivityController<MainMenu> controller;
	MainMenu menu;

	void start()
	{
		// setup() takes the activity through create, start and resume. The idle afterwards runs
		// work posted during those steps before the activity is read.
		controller = Robolectric.buildActivity(MainMenu.class).setup();
		idle();
		menu = controller.get();
	}

	static void idle()
	{
		// Runs every task due on the paused main looper. Without it, listeners the framework
		// posts, such as a spinner's selection callback, would not have run when the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void select(int spinner, int position)
	{
		((Spinner) menu.findViewById(spinner)).setSelection(position);
		idle();
	}

	/**
	 * Spinners go first, and type before attribute, because picking a type can swap the attribute
	 * list. Each field gets "text " plus its own id, so every value is distinct and a mixup
	 * between two fields fails the comparison.
	 */
	void fill(int type, int attribute, int level, int rarity)
	{
		select(R.id.spinner1, type);
		select(R.id.spinner2, attribute);
		select(R.id.spinner3, level);
		select(R.id.spinner4, rarity);
		for (int field : fields)
			type(field, "text " + field);
	}

	int selected(int spinner)
	{
		return ((Spinner) menu.findViewById(spinner)).getSelectedItemPosition();
	}

	String text(int id)
	{
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	void type(int id, String text)
	{
		((EditText) menu.findViewById(id)).setText(text);
	}

	int visibility(int id)
	{
		return menu.findViewById(id).getVisibility();
	}

	static AlertDialog latestDialog()
	{
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	AlertDialog exitDialog()
	{
		// Sends only an ACTION_DOWN back key. The dialog returned is whichever was shown last,
		// which the tests expect to be the exit prompt.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return latestDialog();
	}

	static void press(AlertDialog dialog, int button)
	{
		// getButton only finds a button once the dialog is showing. The idle lets the click's
		// handler and any dismissal finish.
		dialog.getButton(button).performClick();
		idle();
	}

	Intent pickMenuItem(int id)
	{
		// The menu is filled by the activity's own onCreateOptionsMenu before the item is picked.
		// getNextStartedActivity consumes the intent it returns, so each call sees only the
		// activity started by its own pick.
		Menu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		menu.onOptionsItemSelected(options.findItem(id));
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void editorOpensWithActionBarFilledSpinnersAndEmptyFields()
	{
		start();
		View bar = menu.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
		// Needs NATIVE graphics mode to draw real pixels. The bar must be laid out, since a zero
		// width or height makes createBitmap throw. Pixel (2, 2) sits near the corner, clear of
		// the title text, so it reads the bar's background colour.
		Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(bitmap));
		assertEquals(0xFF2A2050, bitmap.getPixel(2, 2));
		assertEquals("Card Maker", menu.getSupportActionBar().getTitle());
		int[] spinners = {R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4};
		// Expected row counts for type, attribute, level and rarity, each starting at position 0.
		int[] counts = {8, 7, 12, 3};
		for (int i = 0; i < spinners.length; i++)
		{
			assertEquals(counts[i], ((Spinner) menu.findViewById(spinners[i])).getCount());
			assertEquals(0, selected(spinners[i]));
		}
		for (int field : fields)
			assertEquals("", text(field));
	}

	@Test
	public void spinnerRowsShowIconAndNameAndRarityRowsHideTheImage()
	{
		start();
		Spinner types = (Spinner) menu.findViewById(R.id.spinner1);
		// A null convertView makes the adapter inflate a fresh row, here for position 3.
		View row = types.getAdapter().getView(3, null, types);
		assertEquals("Fusion", ((TextView) row.findViewById(R.id.tvname)).getText().toString());
		ImageView image = row.findViewById(R.id.ivimage);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getBackground());

		Spinner rarity = (Spinner) menu.findViewById(R.id.spinner4);
		// Rarity rows must hide their image in both the closed view and the dropdown. The hidden
		// rarity row is then handed back as convertView for type position 7, so the adapter must
		// make the image visible again when it reuses a row.
		for (boolean dropDown : new boolean[] {false, true})
		{
			View rarityRow = dropDown ? rarity.getAdapter().getDropDownView(2, null, rarity)
					: rarity.getAdapter().getView(2, null, rarity);
			assertEquals("Ultra Rare", ((TextView) rarityRow.findViewById(R.id.tvname)).getText().toString());
			assertEquals(View.GONE, rarityRow.findViewById(R.id.ivimage).getVisibility());
			View recycled = dropDown ? types.getAdapter().getDropDownView(7, rarityRow, types)
					: types.getAdapter().getView(7, rarityRow, types);
			assertEquals("Trap", ((TextView) recycled.findViewById(R.id.tvname)).getText().toString());
			assertEquals(View.VISIBLE, recycled.findViewById(R.id.ivimage).getVisibility());
		}
	}

	@Test
	public void spellAndTrapSwapTheAttributeListAndHideTheMonsterRows()
	{
		start();
		// The views that must disappear for spell and trap types (type positions 6 and 7) and come
		// back for a monster type.
		int[] monsterRows = {R.id.textView3, R.id.spinner3, R.id.textView8, R.id.etMonsterType, R.id.textView10,
				R.id.etAtt, R.id.etDef};
		Spinner attributes = (Spinner) menu.findViewById(R.id.spinner2);
		// An attribute is picked first under the default type. Switching to type 6 replaces the
		// list with six entries, and type 7 leaves three with Counter at 2.
		select(R.id.spinner2, 5);
		select(R.id.spinner1, 6);
		assertEquals(6, attributes.getCount());
		assertEquals("Quick-Play", ((SpinnerInfo) attributes.getItemAtPosition(3)).getName());
		for (int row : monsterRows)
			assertEquals(View.GONE, visibility(row));

		select(R.id.spinner1, 7);
		assertEquals(3, attributes.getCount());
		assertEquals("Counter", ((SpinnerInfo) attributes.getItemAtPosition(2)).getName());
		select(R.id.spinner2, 2);

		// Back on a monster type, the list has seven entries again. The selection must be the
		// monster attribute picked earlier, not the trap's position 2.
		select(R.id.spinner1, 4);
		assertEquals(7, attributes.getCount());
		assertEquals("Fire", ((SpinnerInfo) attributes.getSelectedItem()).getName());
		for (int row : monsterRows)
			assertEquals(View.VISIBLE, visibility(row));
	}

	@Test
	public void everyFieldIsKeptAcrossRestarts()
	{
		start();
		// Distinct positions in all four spinners and text in every field, so a value restored
		// into the wrong place would show.
		fill(3, 5, 7, 2);
		controller.pause().stop().destroy();

		start();
		assertEquals(3, selected(R.id.spinner1));
		assertEquals(5, selected(R.id.spinner2));
		assertEquals(7, selected(R.id.spinner3));
		assertEquals(2, selected(R.id.spinner4));
		for (int field : fields)
			assertEquals("text " + field, text(field));

		// A trap attribute must also survive a restart. Returning to type 0 must then bring back
		// position 5 from before, so the monster choice and the spell/trap choice are kept apart.
		select(R.id.spinner1, 7);
		select(R.id.spinner2, 2);
		controller.pause().stop().destroy();
		start();
		assertEquals("Counter", ((SpinnerInfo) ((Spinner) menu.findViewById(R.id.spinner2)).getSelectedItem()).getName());
		select(R.id.spinner1, 0);
		assertEquals(5, selected(R.id.spinner2));
	}

	@Test
	public void plusButtonsEditTheNameAndDescriptionInADialog()
	{
		start();
		type(R.id.etName, "Dragon");
		menu.findViewById(R.id.btNamePlus).performClick();
		AlertDialog dialog = latestDialog();
		EditText edit = dialog.findViewById(R.id.etDialogEt);
		assertEquals("Card Name", shadowOf(dialog).getTitle().toString());
		assertEquals("Dragon", edit.getText().toString());
		// The neutral button empties the dialog's text but leaves the dialog open. Only the
		// positive button copies the text back into the field.
		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("", edit.getText().toString());
		assertTrue(dialog.isShowing());
		edit.setText("Blue Dragon");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Blue Dragon", text(R.id.etName));

		type(R.id.etDescription, "Flies");
		menu.findViewById(R.id.btDescriptionPlus).performClick();
		dialog = latestDialog();
		edit = dialog.findViewById(R.id.etDialogEt);
		assertEquals("Flies", edit.getText().toString());
		edit.setText("Breathes fire");
		// The negative button closes the dialog without touching the field. The next dialog opens
		// with the field's text again, not the discarded edit.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals("Flies", text(R.id.etDescription));
		menu.findViewById(R.id.btDescriptionPlus).performClick();
		dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.etDialogEt)).setText("Breathes fire");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Breathes fire", text(R.id.etDescription));
		assertEquals("Blue Dragon", text(R.id.etName));
	}

	@Test
	public void clearAsksFirstAndEmptiesOnlyTheTextFields()
	{
		start();
		select(R.id.spinner1, 2);
		for (int field : fields)
			type(field, "kept");
		menu.findViewById(R.id.btclear).performClick();
		// Declining keeps every field. Confirming empties the text fields but leaves spinner1 at
		// position 2.
		press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		for (int field : fields)
			assertEquals("kept", text(field));

		menu.findViewById(R.id.btclear).performClick();
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		for (int field : fields)
			assertEquals("", text(field));
		assertEquals(2, selected(R.id.spinner1));
	}

	@Test
	public void optionsMenuOpensStoreAboutAndHome()
	{
		start();
		// Without checkActivities, Robolectric records any started intent, so the market URIs are
		// seen as is.
		assertEquals(Uri.parse("market://details?id=com.galberel.yugiohcard"), pickMenuItem(R.id.Rate).getData());
		assertEquals(Uri.parse("market://search?q=pub:SampleStudio"), pickMenuItem(R.id.more).getData());
		Intent home = pickMenuItem(R.id.exit);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		// with no store app, Rate falls back to the web page
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.galberel.yugiohcard"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals(web.getData(), pickMenuItem(R.id.Rate).getData());
		Intent webSearch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio"));
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(webSearch, browser);
		assertEquals(webSearch.getData(), pickMenuItem(R.id.more).getData());
	}

	@Test
	public void backAsksBeforeExiting()
	{
		start();
		press(exitDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		// The neutral button opens the store's details page and does not finish the activity. Only
		// the positive button finishes it.
		press(exitDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Uri.parse("market://details?id=com.galberel.yugiohcard"),
				shadowOf(menu).getNextStartedActivity().getData());
		assertFalse(menu.isFinishing());

		press(exitDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutOpensTheAboutScreen()
	{
		start();
		// The intent from the About item is used to build the About activity, whose text must
		// equal the about_text resource.
		About about = Robolectric.buildActivity(About.class, pickMenuItem(R.id.about)).setup().get();
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
	}

	@Test
	public void generateShowsTheCardOnMainActivity()
	{
		start();
		fill(4, 3, 7, 1);
		// Blanking the creator checks that an empty string passes through to the card unchanged.
		type(R.id.etCreator, "");
		menu.findViewById(R.id.btgenerate).performClick();
		Intent generate = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), generate.getComponent().getClassName());

		MainActivity card = Robolectric.buildActivity(MainActivity.class, generate).setup().get();
		// Names expected for spinner positions 4, 3, 7 and 1, so level position 7 shows "x 8".
		String[] spinnerValues = {"Synchro", "Wind", "x 8", "Rare"};
		int[] shown = {R.id.tvCardType, R.id.tvProperty, R.id.tvLevel, R.id.tvRarity, R.id.tvCardName,
				R.id.tvCirculation, R.id.tvSetIdName, R.id.tvSetIdNumber, R.id.tvMonsterType, R.id.tvDescription,
				R.id.tvCardAtt, R.id.tvCardDef, R.id.tvCreator, R.id.tvYear, R.id.tvSerialNumber};
		for (int i = 0; i < shown.length; i++)
		{
			String value = ((TextView) card.findViewById(shown[i])).getText().toString();
			assertEquals(i < 4 ? spinnerValues[i] : text(fields[i - 4]), value);
		}
		assertEquals("", ((TextView) card.findViewById(R.id.tvCreator)).getText().toString());
	}
}
