/*
 * Sends plain receipt text to a paired Bluetooth printer over an RFCOMM serial socket and reports
 * the outcome as a PrintResult. A caller can check isBluetoothEnabled, pick an address from
 * getPairedDevices, then pass that address to printReceipt. getPairedDevices and printReceipt both
 * check runtime permissions through hasBluetoothPermissions first. Each print opens, writes and
 * closes its own socket, so no connection is kept between calls.
 */
package com.solravia.sys.afayranafamilylaundry.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BluetoothPrinterHelper(private val context: Context) {
    
    // UUID standar untuk profil SPP (Serial Port Profile)
    private val sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * Null on hardware without Bluetooth, so every use below goes through a null check or a safe
     * call.
     */
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    fun isBluetoothEnabled(): Boolean {
        // Returns false both when the adapter is missing and when Bluetooth is off, because the
        // safe call yields null and null == true is false.
        return bluetoothAdapter?.isEnabled == true
    }

    @SuppressLint("MissingPermission")
    fun getPairedDevices(): Set<BluetoothDevice>? {
        // Missing permissions give an empty set, while a missing adapter gives null, so callers
        // must handle both.
        if (!hasBluetoothPermissions()) return emptySet()
        return bluetoothAdapter?.bondedDevices
    }

    @SuppressLint("MissingPermission")
    suspend fun printReceipt(deviceAddress: String, receiptText: String): PrintResult = withContext(Dispatchers.IO) {
        if (!hasBluetoothPermissions()) {
            return@withContext PrintResult.Error("Izin Bluetooth tidak diberikan.")
        }
        if (bluetoothAdapter == null) {
            return@withContext PrintResult.Error("Perangkat tidak mendukung Bluetooth.")
        }

        val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress)
            ?: return@withContext PrintResult.Error("Printer tidak ditemukan.")

        var socket: BluetoothSocket? = null
        var outStream: OutputStream? = null

        // The value of the try or catch branch is the result, and the finally block runs after
        // either one without changing it.
        return@withContext try {
            // Membuka koneksi RFCOMM
            socket = device.createRfcommSocketToServiceRecord(sppUuid)
            // Blocks until the printer accepts, or throws IOException, which the catch below turns
            // into an Error.
            socket.connect()
            outStream = socket.outputStream

            // Kirim teks sebagai array byte UTF-8
            val buffer = receiptText.toByteArray(Charsets.UTF_8)
            // The printer gets the raw UTF-8 bytes; a non-ASCII character such as é becomes two
            // bytes.
            outStream.write(buffer)
            outStream.flush()

            PrintResult.Success
        } catch (e: IOException) {
            e.printStackTrace()
            PrintResult.Error("Gagal terhubung atau mencetak: ${e.message}")
        } finally {
            // Tutup koneksi Socket
            try {
                // The stream closes before the socket, and both calls are null-safe, so a failure
                // partway still closes whatever was opened; an IOException here is only logged.
                outStream?.close()
                socket?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun hasBluetoothPermissions(): Boolean {
        // From Android 12 (S) the newer runtime permissions apply, and both permissions in each
        // pair must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        }
    }
}
