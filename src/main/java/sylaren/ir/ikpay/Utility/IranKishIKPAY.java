/*
 * A ContentProvider that serves no data: query, insert and getType return null, and delete and
 * update report zero affected rows without touching anything. Its onCreate only looks up the
 * authority registered for this class and then returns false.
 */
package sylaren.ir.ikpay.Utility;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public class IranKishIKPAY extends ContentProvider {

    public IranKishIKPAY() {
    }

    @Override
    public boolean onCreate() {
        // Looks up the authority declared for this class. The result is not used, and a lookup
        // failure is printed.
        try {
            String authority = getAuthority(getContext());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the PackageManager for this class's provider entry in the caller's package, and throws
     * NameNotFoundException when no such provider is registered.
     */
    private static String getAuthority(Context context) throws PackageManager.NameNotFoundException {
        ComponentName comp = new ComponentName(context, IranKishIKPAY.class.getName());
        ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(comp, 0);
        return providerInfo.authority;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Returns null rather than a Cursor, so callers get no result object at all.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
