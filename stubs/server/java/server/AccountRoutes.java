// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Accounts: the image code, SMS codes, registration, login, logout and the password reset.
 */
final class AccountRoutes {
    /** The cookie that ties a client to the image code drawn for it. */
    private static final String SESSION = "codeSession";
    /** Digits 0-9 in a 5x7 dot font: seven rows of five dots each, as hex. */
    private static final String[] DIGITS = {"0E11131519110E", "040C040404040E", "0E11010204081F",
            "1F02040201110E", "02060A121F0202", "1F101E0101110E", "0608101E11110E",
            "1F010204080808", "0E11110E11110E", "0E11110F01020C"};

    /** The SMS code sent to each phone, until it is used. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The image code drawn for each client's session cookie. */
    private final Map<String, String> imageCodes = new HashMap<>();
    String lastImageCode;
    private final Random random = new Random();

    void clear() {
        smsCodes.clear();
        imageCodes.clear();
        lastImageCode = null;
    }

    void register(final RrhServer server) {
        server.on("/userapi/randomcode.jpg", call -> {
            String session = UUID.randomUUID().toString();
            lastImageCode = digits(4);
            imageCodes.put(session, lastImageCode);
            call.exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + session + "; Path=/");
            return draw(lastImageCode);
        });
        server.on("/userapi/sms/sendCode.open", call -> {
            String phone = call.param("mobile");
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("请输入正确的手机号");
            }
            if ("register".equals(call.param("type"))) {
                if (server.users.containsKey(phone)) {
                    throw new Refusal("该手机号已注册");
                }
                String drawn = imageCodes.get(cookie(call, SESSION));
                if (drawn == null || !drawn.equals(call.param("imgCode"))) {
                    throw new Refusal("图形验证码错误");
                }
            } else if (!server.users.containsKey(phone)) {
                throw new Refusal("该手机号未注册");
            }
            smsCodes.put(phone, digits(6));
            return null;
        });
        server.on("/userapi/user/register.open", call -> {
            String phone = call.param("mobile");
            if (server.users.containsKey(phone)) {
                throw new Refusal("该手机号已注册");
            }
            useSmsCode(phone, call.param("code"));
            return token(server, server.createUser(phone, call.param("password")));
        });
        server.on("/userapi/user/login.open", call -> {
            User user = server.users.get(call.param("mobile"));
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            if (!user.password.equals(call.param("password"))) {
                throw new Refusal("密码错误");
            }
            return token(server, user);
        });
        server.on("/userapi/user/logout.rrh", call -> {
            call.user();
            server.logout(call.token);
            return null;
        });
        server.on("/userapi/user/resetPassword.open", call -> {
            User user = server.users.get(call.param("mobile"));
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            useSmsCode(user.phone, call.param("code"));
            user.password = call.param("password");
            return null;
        });
    }

    /** An SMS code is good for one use, for the phone it was sent to. */
    void useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Refusal("短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static Map<String, Object> token(RrhServer server, User user) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("newToken", server.login(user));
        token.put("userId", user.phone);
        return token;
    }

    private static String cookie(Call call, String name) {
        String header = call.exchange.getRequestHeaders().getFirst("Cookie");
        for (String pair : header == null ? new String[0] : header.split(";\\s*")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** The code as a PNG: its digits in dark dots of 4x4 pixels on a light ground. */
    static byte[] draw(String code) {
        int dot = 4;
        BufferedImage image = new BufferedImage((code.length() * 6 + 1) * dot, 9 * dot, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 7; row++) {
                int bits = Integer.parseInt(glyph.substring(row * 2, row * 2 + 2), 16);
                for (int col = 0; col < 5; col++) {
                    if ((bits >> (4 - col) & 1) != 0) {
                        for (int p = 0; p < dot * dot; p++) {
                            image.setRGB(((1 + i * 6 + col) * dot) + p % dot, (1 + row) * dot + p / dot, 0x1A237E);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
