/*
 * Two static helpers used by the fragments. One shows a dialog saying there is no active Internet
 * connection. The other closes a cursor, skipping null and swallowing any exception thrown by
 * close.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

public class Utility {

	public static void showNotConnectedMessage(Context context) {
		new AlertDialog.Builder(context).setMessage("Você não possui uma conexão ativa de Internet, verifique seu sinal de celular ou conecte-se a uma rede sem fio.")
		.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
		return;
	}

	public static void tryToCloseCursor(Cursor c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {

			}
		}
	}
}
