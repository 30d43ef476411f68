/*
 * Supplies the Gson target type for parsing UserInfoEdit replies in UserInfoActivity$19, which it
 * keeps as parent.
 */
package com.bradavex.truefreesports.ui;

import com.google.common.reflect.TypeToken;
import com.veldenix.been.UserInfoEdit;

//更新用户信息
class UserInfoActivity$19$1 extends TypeToken<UserInfoEdit> {
    final UserInfoActivity$19 parent;

    UserInfoActivity$19$1(UserInfoActivity$19 listener) {
        parent = listener;
    }
}
