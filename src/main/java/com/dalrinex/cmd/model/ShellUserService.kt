/*
 * A hand-written binder interface with one call, exec, together with its client proxy and its
 * server. The proxy writes the interface token and command into a Parcel, transacts, rethrows any
 * remote exception and reads an ExecResult back. The server checks the token, runs the command and
 * writes its reply in the same order the proxy reads it.
 */
package com.dalrinex.cmd.model

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.dalrinex.cmd.ExecResult

/** The user service's binder interface: run one command and answer its output and exit code. */
interface IShellService : IInterface {
    fun exec(cmd: String): ExecResult

    companion object {
        const val DESCRIPTOR = "com.dalrinex.cmd.model.IShellService"
        /**
         * This is the only transaction code, and both sides must use the same value.
         */
        const val TRANSACTION_EXEC = IBinder.FIRST_CALL_TRANSACTION

        /** The local service in its own process, else a proxy that transacts with it. */
        fun asInterface(binder: IBinder): IShellService =
            binder.queryLocalInterface(DESCRIPTOR) as? IShellService ?: Proxy(binder)
    }

    private class Proxy(private val remote: IBinder) : IShellService {
        override fun asBinder() = remote

        override fun exec(cmd: String): ExecResult {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeString(cmd)
                // Flags 0 makes this a blocking call that waits for the reply parcel.
                remote.transact(TRANSACTION_EXEC, data, reply, 0)
                reply.readException()
                return ExecResult.CREATOR.createFromParcel(reply)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}

/**
 * The Shizuku user service: Shizuku starts it in a shell-privileged process, where each command runs
 * with `sh -c`.
 */
class ShellUserService : Binder(), IShellService {
    init {
        attachInterface(this, IShellService.DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    override fun exec(cmd: String): ExecResult {
        val process = ProcessBuilder("sh", "-c", cmd).start()
        val stderr = process.errorStream.bufferedReader()
        val err = StringBuilder()
        // Stderr is drained on its own thread while stdout is read here. Reading both at once
        // keeps a process that fills one pipe from stalling while the other is being read.
        val errReader = Thread { err.append(stderr.readText()) }.apply { start() }
        val out = process.inputStream.bufferedReader().readText()
        errReader.join()
        return ExecResult().apply {
            stdout = out
            this.stderr = err.toString()
            // waitFor runs after both streams have reached end of file, so it only collects the
            // exit code.
            exitCode = process.waitFor()
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Any other code goes to Binder's default handling, including the system transactions.
        if (code != IShellService.TRANSACTION_EXEC) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(IShellService.DESCRIPTOR)
        // A null string becomes an empty command.
        val result = exec(data.readString() ?: "")
        reply?.writeNoException()
        // The result goes after writeNoException, because the proxy reads the exception header
        // before the ExecResult.
        result.writeToParcel(reply!!, 0)
        return true
    }
}
