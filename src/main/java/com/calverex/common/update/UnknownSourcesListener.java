/*
 * Dialog button handler that opens the system screen where the user can let this app install
 * packages from unknown sources, scoped to this app by a package: URI.
 */
package com.calverex.common.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class UnknownSourcesListener implements DialogInterface.OnClickListener {
  final UpdateActivity activity;

  UnknownSourcesListener(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dlg, int id) {
      Uri packageURI = Uri.parse("package:" + activity.getPackageName());
      // This settings action exists from Android 8.0 (API 26) on.
      Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
      activity.startActivity(intent);
  }
}
