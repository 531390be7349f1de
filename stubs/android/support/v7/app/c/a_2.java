package android.support.v7.app.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's obfuscated alert dialog builder: hands on to the framework's
 * AlertDialog.Builder. Its field a holds the cancel listener (s) that callers set directly.
 */
public class a_2 {
	/** The dialog's parameters that callers set directly. */
	public static final class Params {
		public DialogInterface.OnCancelListener s;
	}

	public final Params a = new Params();
	private final AlertDialog.Builder builder;

	public a_2(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	/** Title. */
	public a_2 a(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	/** Message. */
	public a_2 b(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	/** Positive button. */
	public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	/** Negative button. */
	public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	/** Positive button, labelled OK. */
	public a_2 a(DialogInterface.OnClickListener listener) {
		return a(builder.getContext().getText(android.R.string.ok), listener);
	}

	/** Negative button, labelled Cancel. */
	public a_2 b(DialogInterface.OnClickListener listener) {
		return b(builder.getContext().getText(android.R.string.cancel), listener);
	}

	/** Creates the dialog. */
	public AlertDialog d() {
		builder.setOnCancelListener(a.s);
		return builder.create();
	}
}
