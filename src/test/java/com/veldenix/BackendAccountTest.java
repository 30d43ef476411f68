/*
 * Runs the app's account requests through EasyHttp against the server of BackendRule. Each reply's
 * status is read through HttpStatusParse, where 0 means success and any other result is a string
 * resource id. Every test first registers ACCOUNT and logs in through registerAndLogIn. post
 * parses the reply with Gson into the given class, while get returns the raw body. Passwords are
 * sent as the upper-case MD5Utils digest, so the same plain text has to be hashed the same way on
 * register, login and reset.
 */
package com.veldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.veldenix.been.CheckInfo;
import com.veldenix.been.ExitAccountInfo;
import com.veldenix.been.LoginInfo;
import com.veldenix.been.RegisterInfo;
import com.veldenix.been.ReplacePassword;
import com.veldenix.been.UserInfo;
import com.veldenix.request_api.ExitAccountRequest;
import com.veldenix.request_api.GetCheckCodeRequest;
import com.veldenix.request_api.GetUserInfoRequest;
import com.veldenix.request_api.LoginRequest;
import com.veldenix.request_api.NoCheckCodeRegisterRequest;
import com.veldenix.request_api.ReplacePasswordRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The account jobs (register, log in, read the user, log out, reset the password) through the
 * app's request classes, its EasyHttp set-up and its ResponseHandler/HttpStatusParse against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendAccountTest {
    private static final String ACCOUNT = "ann@example.com";

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * One shared parser that maps reply statuses and thrown exceptions to 0 or a string resource
     * id.
     */
    private final HttpStatusParse statusParse = HttpStatusParse.getInstance();

    @Test
    public void registerLogInAndReadTheUserBack() throws Exception {
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.setSATOKEN(registerAndLogIn("abc123"));
        UserInfo userInfo = new Gson().fromJson(get(request), UserInfo.class);
        assertEquals(0, statusParse.parseHttpStatus(userInfo.getStatus()));
        // The country code sent at registration comes back with the user.
        assertEquals("Norway", userInfo.getData().getCountryCode());
        assertFalse(userInfo.getData().getId().isEmpty());
    }

    @Test
    public void aTokenLoggedOutEndsInTheTokenError() throws Exception {
        String token = registerAndLogIn("abc123");
        ExitAccountRequest logout = new ExitAccountRequest();
        logout.setSATOKEN(token);
        assertEquals(0, statusParse.parseHttpStatus(post(logout, ExitAccountInfo.class).getStatus()));

        GetUserInfoRequest request = new GetUserInfoRequest();
        request.setSATOKEN(token);
        // After logout the GET must throw; the token error arrives as that exception, not in a
        // reply body.
        try {
            get(request);
            fail("a logged out token still works");
        } catch (Exception e) {
            // parseHttpException maps the thrown exception to the token-error string.
            assertEquals(R.string.http_token_error, statusParse.parseHttpException(e));
        }
    }

    @Test
    public void aPasswordResetNeedsTheLoggedCheckCode() throws Exception {
        registerAndLogIn("abc123");
        GetCheckCodeRequest codeRequest = new GetCheckCodeRequest();
        codeRequest.setBizType(2);
        codeRequest.setTargetNo(ACCOUNT);
        codeRequest.setVerifyType("email");
        assertEquals(0, statusParse.parseHttpStatus(post(codeRequest, CheckInfo.class).getStatus()));
        // The server logs each check code it issues to checkcodes.log in the store; the last line
        // holds this request's code.
        List<String> log = Files.readAllLines(new File(backend.store(), "checkcodes.log").toPath());
        // Drops everything up to the last ": ", leaving only the code.
        String code = log.get(log.size() - 1).replaceAll(".*: ", "");

        String newPass = MD5Utils.encryption("xyz789").toUpperCase();
        ReplacePasswordRequest reset = new ReplacePasswordRequest();
        reset.setAccount(ACCOUNT);
        reset.setPassword(newPass);
        reset.setConfirmPassword(newPass);
        reset.setLoginType("email");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        reset.setVerifyCode(code.equals("000000") ? "111111" : "000000");
        // A wrong code is answered with the http_code_100005 string.
        assertEquals(R.string.http_code_100005, statusParse.parseHttpStatus(post(reset, ReplacePassword.class).getStatus()));
        reset.setVerifyCode(code);
        assertEquals(0, statusParse.parseHttpStatus(post(reset, ReplacePassword.class).getStatus()));

        // After the reset, the old password is refused with http_code_100003 and the new one logs
        // in.
        assertEquals(R.string.http_code_100003, statusParse.parseHttpStatus(logIn("abc123").getStatus()));
        assertEquals(0, statusParse.parseHttpStatus(logIn("xyz789").getStatus()));
    }

    /** Registers ACCOUNT without a check code, as RegisterActivity does, and returns a login token. */
    private String registerAndLogIn(String password) throws Exception {
        NoCheckCodeRegisterRequest register = new NoCheckCodeRegisterRequest();
        register.setAccount(ACCOUNT);
        // Both fields get the same digest so they match.
        register.setPassword(MD5Utils.encryption(password).toUpperCase());
        register.setConfirmPassword(MD5Utils.encryption(password).toUpperCase());
        register.setCountryCode("Norway");
        register.setLoginType("email");
        assertEquals(0, statusParse.parseHttpStatus(post(register, RegisterInfo.class).getStatus()));
        LoginInfo login = logIn(password);
        assertEquals(0, statusParse.parseHttpStatus(login.getStatus()));
        // The login reply's data is the token.
        return login.getData();
    }

    private LoginInfo logIn(String password) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setAccount(ACCOUNT);
        login.setPassword(MD5Utils.encryption(password).toUpperCase());
        login.setLoginType("email");
        return post(login, LoginInfo.class);
    }

    private static <T> T post(IRequestApi api, Class<T> reply) throws Exception {
        String body = EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).execute(new ResponseClass<String>() {
        });
        return new Gson().fromJson(body, reply);
    }

    private static String get(IRequestApi api) throws Exception {
        // Returns the raw body; the token test relies on a refused GET surfacing as an exception
        // from execute.
        return EasyHttp.get(ApplicationLifecycle.getInstance()).api(api).execute(new ResponseClass<String>() {
        });
    }
}
