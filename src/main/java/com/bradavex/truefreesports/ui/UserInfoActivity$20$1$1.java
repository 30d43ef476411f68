/*
 * Supplies the Gson target type for UserInfoEdit replies parsed in UserInfoActivity$20$1.
 */
package com.bradavex.truefreesports.ui;

import com.google.common.reflect.TypeToken;
import com.veldenix.been.UserInfoEdit;

class UserInfoActivity$20$1$1 extends TypeToken<UserInfoEdit> {
    final UserInfoActivity$20$1 parent;

    UserInfoActivity$20$1$1(UserInfoActivity$20$1 listener) {
        parent = listener;
    }
}
