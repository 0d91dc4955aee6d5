package com.sollalia.util.win32;

import ca.beq.util.win32.registry.RegistryException;
import ca.beq.util.win32.registry.RegistryKey;
import ca.beq.util.win32.registry.RegistryValue;
import ca.beq.util.win32.registry.RootKey;
import ca.beq.util.win32.registry.ValueType;
import ca.beq.util.win32.registry.Win32Exception;

import com.sollalia.util.exceptions.DuplicateInstanceException;
import com.sollalia.util.exceptions.InstanceNotFoundException;
import com.sollalia.util.exceptions.InternalErrorException;

/**
* Create, delete and put a register value.
* right now this class supports only String values for the key register
*/
public class RegEditor {

	/**
	 * Creates a RegEditor and initializes the registry dll.
	 * @param dllToPath not null. Path to the registry dll.
	 * @throws InternalErrorException
	 */
	public RegEditor(String dllToPath) throws InternalErrorException {

		// Every failure, runtime ones included, is wrapped in InternalErrorException. The dll must
		// be initialized before any RegistryKey is used.
		try {

			RegistryKey.initialize(dllToPath);
			
		} catch(Win32Exception e){
			throw new InternalErrorException(e);
		} catch (RegistryException e) {
			throw new InternalErrorException(e);
		}catch (Exception e) {
			throw new InternalErrorException(e);
		}
	}
	
	/**
	 * Set a value for the default key.
	 * @param rootKey root key (use the RootKey constants by value)
	 * @param registerKeyPath  the path of the key registry where to modify the value
	 * @param registerValue the new value for the default key register.
	 * @param registerValueType the type of the value (use the ValueType constants by value)
	 * @param createIfNotExists true to create the path key if not exists, otherwise throwing an exception
	 * @throws InternalErrorException
	 * @throws InstanceNotFoundException if the key register does not exist and createIfNotExists is false
	 */
	public void updateRegisterKeyValue(int rootKey, String registerKeyPath, String registerValue,
			int registerValueType, boolean createIfNotExists) 
			throws InternalErrorException, InstanceNotFoundException {
		// A null value name selects the key's default, unnamed value.
		updateRegisterKeyValue(rootKey, registerKeyPath, null, registerValue, registerValueType, createIfNotExists);
	}
	
	/**
	 * Set a value in the key register.
	 * @param rootKey root key (use the RootKey constants by value)
	 * @param registerKeyPath  the path of the key registry where to modify the value
	 * @param registerValueName name of the value to modify, if null modify the default value
	 * @param registerValue the new value for the default key register.
	 * @param registerValueType the type of the value (use the ValueType constants by value)
	 * @param createIfNotExists true to create the path key if not exists, otherwise throwing an exception
	 * @throws InternalErrorException
	 * @throws InstanceNotFoundException if the key register does not exist and createIfNotExists is false
	 */
	public void updateRegisterKeyValue(int rootKey, String registerKeyPath, 
			String registerValueName, String registerValue, int registerValueType, boolean createIfNotExists) 
			throws InternalErrorException, InstanceNotFoundException {
		
		try {
			
			final RootKey rootRegisterKey = this.getRootKey(rootKey);
			
			final RegistryKey registryKey = new RegistryKey(rootRegisterKey, registerKeyPath);
			
			if (!registryKey.exists()) {
				if (!createIfNotExists) {
					throw new InstanceNotFoundException(registerKeyPath, "RegistryKey");
				}else {
					try {
						// The key is created between the exists check and setValue. A
						// DuplicateInstanceException here means the key appeared in the meantime
						// and is reported as an internal error.
						this.createRegistryKey(rootKey, registerKeyPath);
					} catch (DuplicateInstanceException e) {
						throw new InternalErrorException(e);
					} 
				}
			}
			
			final ValueType valueType = this.getValueType(registerValueType);
				
			RegistryValue registryValue;
			// The default value is built without a name. Named values use the three-argument
			// constructor.
			if (registerValueName == null) {
				registryValue = new RegistryValue();
				registryValue.setType(valueType);
				registryValue.setData(registerValue);
			} else {
				registryValue = new RegistryValue(registerValueName, valueType, registerValue);
			}
			registryKey.setValue(registryValue);
		} catch (InstanceNotFoundException e) {
			throw e;
		}catch(Win32Exception e){
			throw new InternalErrorException(e);
		} catch (RegistryException e) {
			throw new InternalErrorException(e);
		}catch (Exception e) {
			throw new InternalErrorException(e);
		}		
	}
	

	/**
	 * Creates a new key in the register
	 * @param rootRegisterKey
	 * @param registerKeyPath
	 * @throws InternalErrorException
	 * @throws DuplicateInstanceException if the registerKeyPath already exists
	 */
	public void createRegistryKey(int rootRegisterKey, String registerKeyPath) 
		throws InternalErrorException, DuplicateInstanceException {
		
		try {
			
			final RootKey rootKey = this.getRootKey(rootRegisterKey); //If it doesn't exist throws a InstanceNotFoundException
			final RegistryKey registryKey = new RegistryKey(rootKey, registerKeyPath);
			if (registryKey.exists()) {
				throw new DuplicateInstanceException(registerKeyPath, "RegistryKey");
			}
			
			registryKey.create();
			
		}catch(DuplicateInstanceException e) {
			// Rethrown first so the generic Exception catch below does not wrap it.
			throw e;
		} catch(Win32Exception e){
			throw new InternalErrorException(e);
		}catch(RegistryException e){
			throw new InternalErrorException(e);
		}catch(Exception e){
			throw new InternalErrorException(e);
		}
	}
	
	
	/**
	 * Deletes a key in the register
	 * @param rootRegisterKey
	 * @param registerKeyPath
	 * @throws InternalErrorException
	 * @throws InstanceNotFoundException if the registerKeyPath is not present in the register
	 */
	public void deleteRegistryKey(int rootRegisterKey, String registerKeyPath) 
		throws InternalErrorException, InstanceNotFoundException {
		// There is no try block here, so whatever exists() or delete() throw reaches the caller
		// without being wrapped in InternalErrorException.
		final RootKey rootKey = this.getRootKey(rootRegisterKey); //If it doesn't exist throws a InstanceNotFoundException
		final RegistryKey registryKey = new RegistryKey(rootKey, registerKeyPath);
		if (!registryKey.exists()) {
			throw new InstanceNotFoundException(registerKeyPath, "RegistryKey");
		}				
		registryKey.delete();
		
	}
	
	// PRIVATE
	
	private RootKey getRootKey(int key) throws InstanceNotFoundException {
		// Codes 1 to 5 select root keys, for example 3 selects HKEY_LOCAL_MACHINE. Any other code
		// throws InstanceNotFoundException.
		switch (key) {
		case 1:
			return RootKey.HKEY_CLASSES_ROOT;
		case 2:
			return RootKey.HKEY_CURRENT_USER;
		case 3:
			return RootKey.HKEY_LOCAL_MACHINE;
		case 4:
			return RootKey.HKEY_USERS;
		case 5:
			return RootKey.HKEY_CURRENT_CONFIG;

		default:
			throw new InstanceNotFoundException(new Integer(key), RootKey.class);
		}
	}
	
	private ValueType getValueType(int key) throws InstanceNotFoundException {
		// Codes 1 to 13 follow the alphabetical order of the type names, for example 2 is
		// REG_DWORD and 13 is REG_SZ. Any other code throws InstanceNotFoundException.
		switch (key) {
		case 1:
			return ValueType.REG_BINARY;
		case 2:
			return ValueType.REG_DWORD;
		case 3:
			return ValueType.REG_DWORD_BIG_ENDIAN;
		case 4:
			return ValueType.REG_DWORD_LITTLE_ENDIAN;
		case 5:
			return ValueType.REG_EXPAND_SZ;
		case 6:
			return ValueType.REG_FULL_RESOURCE_DESCRIPTOR;
		case 7:
			return ValueType.REG_LINK;
		case 8:
			return ValueType.REG_MULTI_SZ;
		case 9:
			return ValueType.REG_NONE;
		case 10:
			return ValueType.REG_QWORD;
		case 11:
			return ValueType.REG_RESOURCE_LIST;
		case 12:
			return ValueType.REG_RESOURCE_REQUIREMENTS_LIST;
		case 13:
			return ValueType.REG_SZ;
			
		default:
			throw new InstanceNotFoundException(new Integer(key), ValueType.class);
		}
	}
	
	
	// STATIC MAIN
	
	/**
	 * @param args command line arguments, as described by the usage message
	 */
	public static void main(String[] args) {

		final String usage = "RegEditor <pathToDll> [-u <rootKey> <registerPath> [ <registerValueName> ] <registerValue> <valueType> ] | " +
		"            [-c <rootKey> <registerPath>] | [ -d <rootKey> <registerPath> ]";
		
		// Every mode needs at least the dll path, the mode, the root key and the key path.
		if (args.length < 4) {
			System.err.println("Usage: " + usage);
			return;
		}
		
		final String pathToDll = args[0];
		

		try {
			// The dll is initialized before the mode is checked, so even an unknown mode loads it.
			RegEditor regEditor = new RegEditor(pathToDll);
			final String mode = args[1];
			int rootKey;
			try {
				rootKey = Integer.parseInt(args[2]);
			}catch (Exception e) {
				System.err.println("(rootKey must be a int) Usage: " + usage);
				return;
			}
			final String registerKeyPath = args[3];
			if ("-u".equalsIgnoreCase(mode)) {
				String registerValueName = null;
				String registerValue = null;
				if (args.length < 6) {
					System.err.println("Usage: " + usage);
					return;
				}
				// With exactly six arguments there is no value name: "dll -u 2 Path data 13" sets
				// the default value to "data" as REG_SZ. With seven, args[4] is the name, args[5]
				// the value and args[6] the type. Any further arguments are ignored.
				if (args.length == 6) {
					registerValue = args[4];
				} else {
					registerValueName = args[4];
					registerValue = args[5];
				}
				int valueType;
				try {
					valueType = Integer.parseInt(args.length == 6 ? args[5] : args[6]);
				}catch (Exception e) {
					System.err.println("(valueType must be a int) Usage: " + usage);
					return;
				}
				// -u always creates the key when it is missing.
				regEditor.updateRegisterKeyValue(rootKey, registerKeyPath, registerValueName, registerValue, valueType, true);
			} else if ("-c".equalsIgnoreCase(mode)) {
				regEditor.createRegistryKey(rootKey, registerKeyPath);
			} else if ("-d".equalsIgnoreCase(mode)) {
				regEditor.deleteRegistryKey(rootKey, registerKeyPath);
			} else {
				System.err.println("(unknow mode) Usage: " + usage);
			}
		} catch (Exception e) {
			// Errors are printed to standard output and main returns normally.
			System.out.println(" Error. Caught a " + e.getClass() + "\n with message: " + e.getMessage());
		}
		
	}

}
