package app.bridge

import android.content.Context
import app.models.LoginInfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Method channel that stores, returns and clears the login credentials.
 */
class Credentials(private val context: Context) {
  private val channelName = "com.example.app/credentials"

  fun configure(flutterEngine: FlutterEngine) {
    MethodChannel(
      flutterEngine.dartExecutor.binaryMessenger, channelName
    ).setMethodCallHandler { call, result -> handleCall(call, result) }
  }

  private fun handleCall(call: MethodCall, result: MethodChannel.Result) {
    // Null when the call carries no arguments. Only registerCredentials uses them.
    val args = call.arguments as Map<*, *>?
    // The engine takes replies on the platform thread alone.
    GlobalScope.launch(Dispatchers.Main) {
      // Each branch answers result exactly once.
      when (call.method) {
        "clearCredentials" -> result.success(clearCredentials())
        "registerCredentials" -> result.success(registerCredentials(args))
        "requestCredentials" -> result.success(requestCredentials())
        else -> result.notImplemented()
      }
    }
  }

  /**
   * Stores an empty username and password in place of the login. Always reports true.
   */
  private suspend fun clearCredentials(): Boolean {
    LoginInfo.saveLoginInfo(context, "", "")
    return true
  }

  private suspend fun registerCredentials(args: Map<*, *>?): Boolean {
    // Missing arguments are answered with false, not an error.
    if (args == null) return false
    val loginInfo = LoginInfo(args)
    LoginInfo.saveLoginInfo(context, loginInfo.username, loginInfo.password)
    return true
  }

  /**
   * Replies with "username" and "password" entries, as empty strings when nothing is stored.
   */
  private suspend fun requestCredentials() =
    LoginInfo.loadLoginInfo(context).toMap()
}
