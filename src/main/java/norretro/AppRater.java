/*
 * Decides whether to show a rate-this-app dialog and records the user's answer, using a private
 * preferences file named after the package with ".ogr" appended. maybeShowRatePrompt reads the
 * flags and counters, raises the launch count, may open the dialog through showRatePrompt, and
 * then commits. The dialog's buttons write the user's choice later through the same editor, and
 * the rate button goes through openMarket. A test-mode boolean resource skips every check and
 * counter.
 */
package norretro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvotec.ogr.R;

public class AppRater
{


	public static void maybeShowRatePrompt(final Context context)
	{
		// If AppIrator set to test mode, show prompt always,
		// else, exit if they don't want to see the prompt anymore.
		boolean testOn = context.getResources().getBoolean(
			R.bool.appirator_test_mode);
		final SharedPreferences prefs = context.getSharedPreferences(
			context.getPackageName() + ".ogr", Context.MODE_PRIVATE);
		
		// Outside test mode, either "No thanks" (dontshow) or having opened the store
		// (rateclicked) stops the prompt for good.
		if (!testOn &&
			(prefs.getBoolean("dontshow", false) ||
			prefs.getBoolean("rateclicked", false)))
		{
			return;
		}
		
		final SharedPreferences.Editor editor = prefs.edit();
		if (testOn)
		{
			// Test mode shows the dialog without reading or committing the counters.
			showRatePrompt(context, editor);
		}
		else
		{
			long launch_count = prefs.getLong("launch_count", 0);
			long event_count = prefs.getLong("event_count", 0);

			// Get date of first launch
			long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

			// Get date they last clicked on the "Remind Me Later" button
			long date_lastReminderPress = prefs.getLong("date_reminder_pressed", 0);
			// A new versionCode restarts the launch and event counts, so the thresholds apply
			// again after each update. If the package lookup throws, the stored counts are kept.
			try
			{
				int version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
				if (prefs.getInt("versioncode", 0) != version)
				{
					launch_count = 0;
					event_count = 0;
					editor.putLong("event_count", 0);
				}
				editor.putInt("versioncode", version);
			}
			catch (Exception e)
			{
			}
			// Increment launch counter
			launch_count++;
			editor.putLong("launch_count", launch_count);

			// If it's the first launch, save the date in shared preference.
			if (date_firstLaunch == 0)
			{
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Wait at least n days/events before opening
			if (launch_count >= context.getResources().getInteger(
				R.integer.appirator_launches_until_prompt))
			{
				// Days become milliseconds. With a resource value of 3 this is 3 * 86,400,000 =
				// 259,200,000 ms after the first launch. The trailing 1000L makes the final
				// product a long.
				long days_until_prompt = context.getResources().getInteger(
					R.integer.appirator_days_until_prompt) *
					24 * 60 * 60 * 1000L;
				// Once enough launches have passed, either enough elapsed time or enough recorded
				// events is sufficient.
				if (System.currentTimeMillis() >= date_firstLaunch + days_until_prompt ||
					event_count >= context.getResources().getInteger(
					R.integer.appirator_events_until_prompt)) 
				{
					// A zero reminder date means "Remind me later" was never pressed, so the
					// prompt shows at once. Otherwise it waits the configured reminder days from
					// that press.
					if (date_lastReminderPress == 0)
					{
						showRatePrompt(context, editor);
					}
					else
					{
						long remind_date =
							context.getResources().getInteger(
								R.integer.appirator_days_before_reminding) *
								24 * 60 * 60 * 1000L;
						if (System.currentTimeMillis() >= date_lastReminderPress + remind_date)
						{
							showRatePrompt(context, editor);
						}
					}
				}
			}

			// This commits when the dialog has only been shown, not answered. The button handlers
			// commit again when pressed.
			editor.commit();
		}
	}


	/**
	 * Builds and shows the three-button dialog. If editor is null, the buttons store nothing. The
	 * title is dropped on release strings starting "1.", "2.0" or "2.1", and on low or medium
	 * density screens rotated 90 or 270 degrees.
	 */
	@SuppressLint("NewApi")
	public static void showRatePrompt(final Context context, final SharedPreferences.Editor editor)
	{
		// Get application name
		String title = context.getString(R.string.appirator_app_title);

		final Dialog dialog = new Dialog(context);
		if (Build.VERSION.RELEASE.startsWith("1.") || 
			Build.VERSION.RELEASE.startsWith("2.0") || 
			Build.VERSION.RELEASE.startsWith("2.1"))
		{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		else if (context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW ||
			context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM)
		{
			final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			final int rotation = wm.getDefaultDisplay().getRotation();
			if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
			{
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			else
			{
				dialog.setTitle(title);
			}
		}
		else
		{
			dialog.setTitle(title);
		}



		// Create the linear layout
		LinearLayout ll = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.apprater, null);
		final TextView tv = (TextView)ll.findViewById(R.id.message);
		tv.setText(R.string.ratemetin);
		Button b1 = (Button)ll.findViewById(R.id.rate);
		b1.setText(R.string.apprater);
		b1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AppRater.openMarket(context, editor);
					dialog.dismiss();
				}
			});
		Button b2 = (Button)ll.findViewById(R.id.rateLater);
		b2.setText(R.string.ratelater);
		b2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (editor != null)
					{
						// Stores the press time so maybeShowRatePrompt measures the reminder delay
						// from now.
						editor.putLong("date_reminder_pressed", System.currentTimeMillis());
						editor.commit();
					}
					dialog.dismiss();
				}
			});
		Button b3 = (Button)ll.findViewById(R.id.cancel);
		b3.setText(R.string.nothanks);
		b3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (editor != null)
					{
						editor.putBoolean("dontshow", true);
						editor.commit();
					}
					dialog.dismiss();
				}
			});

		dialog.setContentView(ll);
		dialog.show();
	}

	/**
	 * Opens the store page built by formatting the package name into appirator_market_url. It then
	 * sets rateclicked, so maybeShowRatePrompt stops prompting outside test mode.
	 */
	private static void openMarket(Context context, SharedPreferences.Editor editor)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW,
			Uri.parse(String.format(
				context.getString(R.string.appirator_market_url),
				context.getPackageName()))));
		if (editor != null)
		{
			editor.putBoolean("rateclicked", true);
			editor.commit();
		}
	}


}
