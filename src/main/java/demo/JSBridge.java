/*
 * Keeps one static MainActivity reference, null until something assigns it.
 */
package demo;

// 游戏脚本调用原生代码的入口
public class JSBridge {
    public static MainActivity mMainActivity = null;
}
