// Stand-in for the marshmallow permission helper's base activity, which no registry here serves.
// The app calls none of its own members, so it is a plain AppCompatActivity.
package permission.auron.com.marshmallowpermissionhelper;

import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {
}
