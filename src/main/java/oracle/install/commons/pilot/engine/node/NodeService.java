/*
 * Keeps the set of known cluster nodes in memory and mirrors it in a nodes.xml file under the jobs
 * configuration directory, so registrations survive restarts. A single shared instance loads the
 * file once through initialize, which also registers the local machine; later register and
 * unregister calls change the in-memory list, rewrite the file after moving the previous copy to a
 * backup, and then fire an application event. One read-write lock guards the shared node list,
 * with lookups taking the read side and changes the write side. Equality between nodes compares
 * names and alias names case-insensitively, which drives duplicate detection, removal and
 * containment checks.
 */
package oracle.install.commons.pilot.engine.node;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;

import oracle.install.commons.pilot.PilotApplicationEvent;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.PlatformInfo;
import oracle.install.commons.util.StringUtils;

/**
 * Node Service provides the ability to register, unregister and retrieve the 
 * nodes information.
 */
public class NodeService {
    
    /**
     * Created lazily by getInstance; every caller shares this one object and therefore the same
     * node list and lock.
     */
    private static NodeService instance;
    
    /**
     * Double-checked creation: the unsynchronized test skips locking once the instance exists, and
     * the second test inside the class lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static NodeService getInstance()  {
        if (instance == null) {
            synchronized (NodeService.class) {
                if (instance == null) {
                    instance = new NodeService();
                }
            }
        }
        return instance;
    }
    
    private static final Logger logger = Logger.getLogger(NodeService.class.getName());
    /**
     * Many threads may hold the read side together, but the write side is exclusive; it is
     * reentrant, so a thread holding the write lock can call another method here that takes it
     * again.
     */
    final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Null until a file is loaded or the first node is registered; its node list may also be null,
     * and every reader checks both levels.
     */
    private RegisteredNodes registeredNodes;
    
    /**
     * @throws PilotException
     */
    public void initialize()  throws PilotException {
        
        // Holds the write lock across both the file load and the local-node registration, so no
        // reader sees the loaded list before the local node has been added; the nested
        // registerNode call takes the same write lock again, which the reentrant lock allows.
        try {
            readWriteLock.writeLock().lock();
            
            // Get nodes registration file
            File nodesFile = new File(PilotApplicationHelper.getInstance().getBaseConfJobsDir(), "nodes.xml");
            
            // Load already registered nodes from nodes.xml
            if (nodesFile.exists()) {
                // When the file exists its contents replace whatever node list is in memory; when
                // it does not, the current list is kept and only the local node is added below.
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(nodesFile))) {
                    JAXBContext context = JAXBContext.newInstance(RegisteredNodes.class);
                    Unmarshaller unmarshaller = context.createUnmarshaller();
                    // Parse without DTDs or external entities
                    XMLInputFactory inputFactory = XMLInputFactory.newFactory();
                    inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                    // Any failure here, including malformed XML, is logged and rethrown as a
                    // PilotException, so the local node is not registered when the stored file
                    // cannot be read.
                    registeredNodes = (RegisteredNodes)unmarshaller.
                            unmarshal(inputFactory.createXMLStreamReader(reader));
                } catch (Exception e) {
                    logger.log(Level.WARNING, 
                               "Exception occurred while loading registered nodes info from file" + 
                               nodesFile.getPath(), 
                               e);
                    throw new PilotException(e, PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_NODES_ERR, nodesFile.getPath());           
                }
            }
            
            // Registers local node 
            NodeInfo localNode = constructNodeInfoObj("localnode");
            // The name "localnode" makes isLocalHost succeed at once, so the node is named
            // "localnode" and carries this machine's full and short host names as aliases; if an
            // equal node is already stored, nothing is written and no event fires.
            registerNode(localNode);
                
          } finally {
              readWriteLock.writeLock().unlock();
          }
    }
    
    /**
     * @return List<NodeInfo> the collection of registered Nodes
     */
    public List<NodeInfo> getRegisteredNodes() {
        // Returns null, not an empty list, when nothing has been loaded or registered.
        try {
            readWriteLock.readLock().lock();
            if (registeredNodes == null || registeredNodes.getNodes() == null) {
                return null;
            }
            
            // The wrapper rejects changes through the returned list but is a view of the live list
            // rather than a copy, so later registrations show through it.
            return Collections.unmodifiableList(registeredNodes.getNodes());
          } finally {
              readWriteLock.readLock().unlock();
          }
    }
    
    /**
     * @param nodeName 
     * @return NodeInfo Node with the specified nodeName
     */
    public NodeInfo getRegisteredNode(String nodeName) {
        // Matches the registered name only, ignoring case, and does not look at alias names; a
        // null name or no match gives null.
        if (nodeName != null) {
            try {
                readWriteLock.readLock().lock();
                if (registeredNodes == null || registeredNodes.getNodes() == null) {
                    return null;
                }
                
                for (NodeInfo node : registeredNodes.getNodes()) {
                    if (node.getName().equalsIgnoreCase(nodeName)) {
                        return node;
                    }
                }
              } finally {
                  readWriteLock.readLock().unlock();
              }
        }
        return null;
    }
    
    /**
     * @param node 
     * @return boolean
     * @throws PilotException
     */
    public boolean registerNode(NodeInfo node) throws PilotException {
        // A null node is reported as not added rather than treated as an error.
        if (node == null) {
            return false;
        }
        // Determine the nodes already registered
        boolean nodeAdded = false;
        try {
     
        readWriteLock.writeLock().lock();
            
        // Creates the container on first use, so registration works even when initialize found no
        // file.
        if (registeredNodes == null) {
            registeredNodes = new RegisteredNodes();
        }
        
        if (registeredNodes.getNodes() == null) {
            List<NodeInfo> nodes = new ArrayList<NodeInfo>();
            nodes.add(node);
            registeredNodes.setNodes(nodes);
            nodeAdded = true;
        }else {
            boolean found = false;
            for (NodeInfo registeredNode : registeredNodes.getNodes()) {
                // Uses NodeInfo.equals, so a node counts as already registered when any of its
                // names or aliases matches any name or alias of a stored node, ignoring case; such
                // a node is skipped and the method returns false.
                if (registeredNode.equals(node)) {
                    logger.log(Level.WARNING, 
                            "Node is already registered. So skipping registration", 
                            node.getName());
                    found = true;
                    break;
                }
            }

            if (!found )  {
                registeredNodes.getNodes().add(node);
                nodeAdded = true;
            }
        }
        
        if (nodeAdded) {
            
            // Store updated Registered Nodes to a nodes.xml file
            File nodesFile = new File(PilotApplicationHelper.getInstance().getBaseConfJobsDir(), "nodes.xml");
            // Keeps exactly one previous copy: an older backup is deleted first so the rename into
            // the name nodes.xml_pilotbak can take its place, and the full list is then written to
            // a fresh nodes.xml.
            if (nodesFile.exists()) {
                // Doing file backup
                logger.log(Level.INFO, 
                          "Nodes registration file already present. So creating backup file", 
                           nodesFile.getPath());
                
                File backupFile = new File(nodesFile.getPath() + "_pilotbak");
                
                if (backupFile.exists()) {
                    logger.log(Level.INFO, 
                            "Nodes registration backup file already present. So deleting it before taking backup", 
                            backupFile.getPath());
                    backupFile.delete();
                }
                // Renames nodes.xml to take the backup.
                nodesFile.renameTo(backupFile);
            }
            
            // A write failure is logged and rethrown as a PilotException naming the node and the
            // file; the event below is then not fired.
            try (FileOutputStream out = new FileOutputStream(nodesFile)) {
                JAXBContext context = JAXBContext.newInstance(RegisteredNodes.class);
                Marshaller marshaller = context.createMarshaller();
                marshaller.marshal(registeredNodes, out);
            } catch (Exception e) {
                logger.log(Level.WARNING, 
                        "Exception occurred while storing registered nodes info to file" + 
                        nodesFile.getPath(), 
                        e);
                throw new PilotException(e, PilotErrorCode.UNABLE_TO_REGISTER_NODE_ERR, node.getName(), nodesFile.getPath());             
            }
            
            // Fire pilot application event for notifying listeners about node registration
            PilotApplicationHandler.getInstance().
                firePilotApplicationEvent(new PilotApplicationEvent(PilotApplicationHandler.getInstance(), 
                                                                    PilotApplicationEvent.Type.NODE_REGISTERED, 
                                                                    node));
        }
        } finally {
            readWriteLock.writeLock().unlock();
        }   
        // True only when the node was new and the file was written; duplicates return false
        // without touching the file.
        return nodeAdded;
    }
    
    /**
     * @param nodeInfo 
     * @return boolean
     * @throws PilotException
     */
    public boolean unRegisterNode(NodeInfo nodeInfo) throws PilotException  {
        // Returns false when the argument is null or nothing is registered, but throws when nodes
        // exist and none matches; true means the node was removed, the file rewritten and the
        // event fired.
        if (nodeInfo == null) {
            return false;
        }
        try {
        
        readWriteLock.writeLock().lock();
    
        if (registeredNodes == null || registeredNodes.getNodes() == null) {
            return false;
        }
        NodeInfo foundNode = null;
        for (NodeInfo node : registeredNodes.getNodes()) {
            // Matching uses NodeInfo.equals, so a caller's node matches a stored node through any
            // shared name or alias, and the first such stored node is the one removed.
            if (node.equals(nodeInfo)) {
                foundNode = node;
                break;
            }
        }
                 
        if (foundNode !=  null) {
            logger.log(Level.INFO, "Unregistering node:" + foundNode.getName() + " and updating " +
                                   "homes registration file");
            
            registeredNodes.getNodes().remove(foundNode);
            // Store updated Registered Nodes to a nodes.xml file
            File nodesFile = new File(PilotApplicationHelper.getInstance().getBaseConfJobsDir(), "nodes.xml");
            // Same backup-then-rewrite sequence as registration: delete any old
            // nodes.xml_pilotbak, rename the current file to it, then marshal the reduced list.
            if (nodesFile.exists()) {
                // Doing file backup
                logger.log(Level.INFO, 
                        "Nodes registration file already present. So creating backup file", 
                        nodesFile.getPath());
                
                File backupFile = new File(nodesFile.getPath() + "_pilotbak");
     
                if (backupFile.exists()) {
                    logger.log(Level.INFO, 
                            "Nodes registration backup file already present. So deleting it before taking backup", 
                            backupFile.getPath());
                    backupFile.delete();
                }
                // Renames nodes.xml to take the backup.
                nodesFile.renameTo(backupFile);
            }
            
            try (FileOutputStream out = new FileOutputStream(nodesFile)) {
                JAXBContext context = JAXBContext.newInstance(RegisteredNodes.class);
                Marshaller marshaller = context.createMarshaller();
                marshaller.marshal(registeredNodes, out);
            } catch (Exception e) {
                logger.log(Level.WARNING, 
                        "Exception occurred while storing registered nodes info to file" + 
                        nodesFile.getPath(), 
                        e);
                throw new PilotException(e, 
                         PilotErrorCode.UNABLE_TO_UNREGISTER_NODE_ERR, nodeInfo.getName(), nodesFile.getPath());             
            }
            
            // Fire pilot application event for notifying listeners about node unregistration
            PilotApplicationHandler.getInstance().
                firePilotApplicationEvent(new PilotApplicationEvent(PilotApplicationHandler.getInstance(), 
                                                                    PilotApplicationEvent.Type.NODE_REMOVED, 
                                                                    nodeInfo));
        } else {
            // Reached when nodes are registered but none matches the given node by name or alias.
            throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR, nodeInfo.getName());
        }
        } finally {
            readWriteLock.writeLock().unlock();
        }
        return true;
    }

    /**
     * @param nodeToCheck 
     * @return boolean returns true if node is registered
     */
    public boolean containsNode(String nodeToCheck) {
        // Reads the list without taking the read lock, and returns false when the name is null or
        // nothing is registered.
        if (nodeToCheck != null && registeredNodes != null && registeredNodes.getNodes() != null) {
            // The probe has no aliases, so it matches a stored node whose name or any alias equals
            // the given string ignoring case.
            NodeInfo node = new NodeInfo(nodeToCheck, null, null);
            for (NodeInfo registeredNode : registeredNodes.getNodes()) {
                if (registeredNode.equals(node)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * @return String returns the name of localnode 
     * @throws PilotException
     */
    public String getlocalNodeName() throws PilotException {
    	// Try getting current machine name.
    	String localHostName = PlatformInfo.getFullHostName();
    	// Now handle use case where /etc/hosts does not have fully qualified entry.
    	if (localHostName != null && !localHostName.isEmpty()) {
    	    // Strips the domain so the short host name is returned; for example, with full name
    	    // "host1.example.com" and domain "example.com", indexOf gives 6 and substring(0, 5)
    	    // yields "host1", the minus one dropping the dot. Requiring an index of at least 1
    	    // keeps the end index from going negative.
    	    String domain = PlatformInfo.getDomainName(localHostName);
    	    if (domain != null && !domain.isEmpty() &&
    	    		localHostName.indexOf(domain) >= 1) {
        	    localHostName = localHostName.substring(0, localHostName.indexOf(domain)-1);
    	    }
    	}

        logger.log(Level.INFO, "Local node name retrieved using machine info:" + localHostName);
        
        // If not available try another way using inet address object.
    	if (localHostName == null || localHostName.isEmpty()) {
    		try {
    			// Walks every network interface and its addresses, stopping at the first
    			// non-loopback address; InetAddress.getHostName falls back to the textual address
    			// when reverse lookup gives no name.
    			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
    			while (localHostName == null && interfaces != null 
    					&& interfaces.hasMoreElements()) {
    			    NetworkInterface nic = interfaces.nextElement();
    			    Enumeration<InetAddress> addresses = nic.getInetAddresses();
    			    while (localHostName == null && addresses.hasMoreElements()) {
    					InetAddress address = addresses.nextElement();
    					if (!address.isLoopbackAddress()) {
    						localHostName = address.getHostName();
    					}
    				}
    			}
    	        logger.log(Level.INFO, "Local node name retrieved is:" + localHostName);
    		} catch (SocketException e) {
    			// Only a failure to list the interfaces raises an error; an unnamed result is
    			// returned as null or empty instead.
    			throw new PilotException(PilotErrorCode.UNABLE_TO_LOCAL_NODE_NAME_ERR);
    		}  
    	}
        return localHostName;
    }
    
    /**
     * @param hostName 
     * @return boolean returns true the given host is localhost 
     */
    public boolean isLocalHost(String hostName) {
        boolean localHost = false;
        if (hostName != null) {
            // The literal "localnode" is accepted without any lookup, so nodes stored under that
            // name always count as local.
            if (hostName.equalsIgnoreCase("localnode")) {
                return true;
            }
            try {
                // Resolves every address of the name and treats the host as local when any of them
                // is bound to an interface on this machine; for example "localhost" resolves to a
                // loopback address, which belongs to the loopback interface.
                InetAddress[] addresses = InetAddress.getAllByName(hostName);
                for (int i = 0; i < addresses.length; i++) {
                    NetworkInterface networkInterface = NetworkInterface.getByInetAddress(addresses[i]);
                    if (networkInterface != null) {
                        localHost = true;
                        break;
                    }
                }
            } catch (UnknownHostException e) {
                // Resolution and interface errors are logged and the method returns false rather
                // than throwing.
                logger.log(Level.WARNING, "Unknown Host: {0}. Error: {1}", new Object[]{hostName, e.getMessage()});
            } catch (SocketException e) {
                logger.log(Level.WARNING, "Invalid Host: {0}. Error: {1}", new Object[]{hostName, e.getMessage()});
            }
        }
        return localHost;
    }

    /**
     * @param host 
     * @return NodeInfo returns populated NodeInfo object for the given host 
     */
    public NodeInfo constructNodeInfoObj(String host) {
        // Returns null for a null host; otherwise builds a node without registering it, keeping
        // the default SSH connection mode.
        if (host != null) {
        	NodeInfo node = new NodeInfo();
	        // Local hosts all share the name "localnode" so that equality and file lookups use one
	        // stable name, and their real host names move into the alias list.
	        if(isLocalHost(host))  {
	        	node.setName("localnode");
	        	List<String> aliasNames = new ArrayList<String>();
	        	// alias names remain empty, if all retrieve attempts fail.
	        	String localHostName = PlatformInfo.getFullHostName();
	        	if (localHostName != null && !localHostName.isEmpty()) {
		        	aliasNames.add(localHostName);
		            // Also add the non-fully qualified name to alias names.
		            String domain = PlatformInfo.getDomainName(localHostName);
		            if (domain != null && !domain.isEmpty() &&
		            	localHostName.indexOf(domain) >= 1) {
		        	    // Same domain stripping as getlocalNodeName: for "host1.example.com" with
		        	    // domain "example.com" the short alias "host1" is added after the full
		        	    // name.
		        	    String hostName = localHostName.substring(0, localHostName.indexOf(domain) - 1);
		        	    aliasNames.add(hostName);
		            }
	        	}
	        	node.setAliasNames(aliasNames);
	        } else {
	        	// Remote hosts keep the given string as their name and get no alias list.
	        	node.setName(host);
	        }
            return node;
        }
        return null;
    }
    
    /**
     * Nodes that are registered
     */
     @XmlRootElement
     static class RegisteredNodes {
        
        /**
         * The whole node list is marshalled to and unmarshalled from nodes.xml through this getter
         * and setter pair.
         */
        List<NodeInfo> nodes;

        public List<NodeInfo> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodeInfo> nodes) {
            this.nodes = nodes;
        }
    }
    
    public static enum ConnectionMode {
        SSH
    }
    
    public static class NodeInfo {
        
        private String name;
        private List<String> aliasNames;
        private ConnectionMode connectionMode = ConnectionMode.SSH;
    
        /**
         * A null connection mode passed here replaces the SSH default.
         */
        public NodeInfo(String name, List<String> aliasNames, ConnectionMode connectionMode) {
            this.name = name;
            this.aliasNames = aliasNames;
            this.connectionMode = connectionMode;
        }
        
        public NodeInfo() {}
    
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getAliasNames() {
            return aliasNames;
        }

        public void setAliasNames(List<String> aliasNames) {
            this.aliasNames = aliasNames;
        }

        public ConnectionMode getConnectionMode() {
            return connectionMode;
        }

        public void setConnectionMode(ConnectionMode connectionMode) {
            this.connectionMode = connectionMode;
        }
        
        /**
         * Symmetric matching by name set: the other node's name and aliases are each compared,
         * ignoring case, against this node's name and aliases, and one shared string is enough.
         * For example, a node named "localnode" with aliases "host1.example.com" and "host1"
         * equals a node named "HOST1" with no aliases.
         */
        @Override
        /**
         * Node name and alias names are used to check for equality 
         */
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof NodeInfo) {
                NodeInfo node = (NodeInfo) obj;
                
                // Make list of names to verify, including node name and alias names.
                List<String> namesToVerify = new ArrayList<String>();
                // The other node's name is added even when null, and each candidate is then called
                // with equalsIgnoreCase, so it must be non-null here.
                namesToVerify.add(node.getName());
                if (node.getAliasNames() != null) {
                    namesToVerify.addAll(node.getAliasNames());
                }
                
                // Validate one of the name against its own name or alias names.
                for (String nameToVarify : namesToVerify) {
                    if (nameToVarify.equalsIgnoreCase(this.getName())) {
                        return true;
                    }
                    
                    if (this.getAliasNames() != null && 
                        StringUtils.containsIgnoreCase(this.getAliasNames(), nameToVarify)) {
                        return true;
                     }
                }
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if ( this.getAliasNames() != null) {
                // Combines the name hash with the alias list hash using a bitwise AND when aliases
                // exist, and uses the name hash alone otherwise; name must be non-null here.
                return name.hashCode() & this.getAliasNames().hashCode();
            }
            return name.hashCode();
        }
    }
}
