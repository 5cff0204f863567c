/*
 * Runnable demo chaining three features: a signed token is issued and verified, string parameters
 * are bound onto a bean, and text is converted char by char through a code-table converter.
 */
package cn.bravelix.common;

import cn.bravelix.common.ext.jwt.JWTToken;
import cn.bravelix.common.ext.map.ParameterMap;
import cn.bravelix.common.lang.Tuple;
import cn.bravelix.common.lang.i18n.CharConverter;
import cn.bravelix.common.lang.i18n.provider.SimplifiedToTraditionalChineseProvider;

/**
 * 示例：签发并验证JWT、ParameterMap转对象、简体转繁体
 */
public class Example {

    public static class User {
        private String name;
        private Integer age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }
    }

    public static void main(String[] args) {
        // 60000L puts the expiry after now, as the token tests confirm; a negative value makes
        // verification fail.
        String token = JWTToken.createToken("example", JWTToken.DEFAULT_SECRECT, 60000L, null);
        // verifyToken gives back a Tuple whose first element is the name given at creation and
        // whose second is the decoded token, or null when verification fails.
        Tuple verified = JWTToken.verifyToken(token, JWTToken.DEFAULT_SECRECT);
        System.out.println("JWT: " + token);
        System.out.println("签发者: " + verified._1());

        ParameterMap params = new ParameterMap();
        params.put("name", "张三");
        params.put("age", "28");
        // The string "28" is converted to the Integer age during binding.
        User user = params.convertObject(User.class);
        System.out.println("ParameterMap -> User: " + user.getName() + ", " + user.getAge());

        String text = "简体中文";
        CharConverter converter = new SimplifiedToTraditionalChineseProvider().createCharConverter();
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            sb.append(converter.convert(ch));
        }
        System.out.println(text + " -> " + sb);
    }
}
