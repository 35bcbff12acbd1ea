// Stand-in for the Shizuku server app (a privileged service that cannot run here): the real
// dev.rikka.shizuku:api talks to it as to the server's binder. It grants the permission (or refuses
// it when built with granted = false) and starts a requested user service in this process, where the
// module's own ShellUserService runs each command for real with `sh -c`.
package stubs.shizuku

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuApplication
import moe.shizuku.server.IShizukuService
import moe.shizuku.server.IShizukuServiceConnection
import rikka.shizuku.Shizuku
import rikka.shizuku.ShizukuApiConstants

class ShizukuServer(private val granted: Boolean = true) : IShizukuService.Stub() {
    private var application: IShizukuApplication? = null
    private val services = mutableMapOf<String, IBinder>()

    /** Hands this server's binder to the Shizuku API, as the server app does on a device. */
    fun install(packageName: String) = Shizuku.onBinderReceived(this, packageName)

    override fun getVersion() = ShizukuApiConstants.SERVER_VERSION
    override fun getUid() = 2000
    override fun checkPermission(permission: String?) =
        if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    /**
     * Returns null where the Shizuku server would start the command as a remote process, so only
     * the user-service path runs commands here.
     */
    override fun newProcess(cmd: Array<out String>?, env: Array<out String>?, dir: String?): IRemoteProcess? = null
    override fun getSELinuxContext() = "u:r:shell:s0"
    /**
     * Always returns the default and drops writes, while the real server reads and sets system
     * properties.
     */
    override fun getSystemProperty(name: String?, defaultValue: String?) = defaultValue
    override fun setSystemProperty(name: String?, value: String?) {}

    override fun addUserService(connection: IShizukuServiceConnection, options: Bundle): Int {
        @Suppress("DEPRECATION")
        val component = options.getParcelable<ComponentName>(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT)!!
        val service = services.getOrPut(component.className) {
            Class.forName(component.className).getDeclaredConstructor().newInstance() as IBinder
        }
        connection.connected(service)
        return 0
    }

    override fun removeUserService(connection: IShizukuServiceConnection?, options: Bundle?) = 0

    /**
     * Replies at once with granted, where the real server may first ask the user through a
     * confirmation dialog.
     */
    override fun requestPermission(requestCode: Int) {
        application?.dispatchRequestPermissionResult(requestCode, Bundle().apply {
            putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, granted)
        })
    }

    override fun checkSelfPermission() = granted
    override fun shouldShowRequestPermissionRationale() = false

    override fun attachApplication(application: IShizukuApplication, args: Bundle?) {
        this.application = application
        application.bindApplication(Bundle().apply {
            putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, ShizukuApiConstants.SERVER_VERSION)
            putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_PATCH_VERSION, ShizukuApiConstants.SERVER_PATCH_VERSION)
            putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, uid)
            putString(ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT, seLinuxContext)
            putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, granted)
            putBoolean(ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE, false)
        })
    }

    override fun exit() {}
    override fun attachUserService(binder: IBinder?, options: Bundle?) {}
    override fun dispatchPackageChanged(intent: Intent?) {}
    override fun isHidden(uid: Int) = false
    override fun dispatchPermissionConfirmationResult(requestUid: Int, requestPid: Int, requestCode: Int, data: Bundle?) {}
    override fun getFlagsForUid(uid: Int, mask: Int) = 0
    override fun updateFlagsForUid(uid: Int, mask: Int, value: Int) {}
}
